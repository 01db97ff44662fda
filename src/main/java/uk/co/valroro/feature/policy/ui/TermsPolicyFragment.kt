/*
 * Shows a terms-and-conditions or privacy-policy page in a WebView and lets the user accept it.
 * onViewCreated sets up the WebView, title and accept button, then observes two view model
 * streams. State updates go through renderState, which picks the accept action and loads the page.
 * Acceptance results set RESULT_OK on the activity and go back. Accepting either notifies a host
 * implementing OnTermsAccepted or asks the view model to record acceptance.
 */
package uk.co.valroro.feature.policy.ui

import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentTermsAndPolicyBinding
import uk.co.valroro.feature.policy.domain.LegalType
import uk.co.valroro.ui.Snackbars

abstract class TermsPolicyFragment : Fragment(R.layout.fragment_terms_and_policy) {

    val binding: FragmentTermsAndPolicyBinding
            by viewBinding(FragmentTermsAndPolicyBinding::bind)
    val viewModel: TermsPolicyViewModel by viewModels()

    private var messageView: TextView? = null

    private lateinit var snackbars: Snackbars

    /**
     * Needs an Activity so it can start email intents from links tapped in the page.
     */
    class MyClient(val activity: Activity) : WebViewClient() {
        fun sendEmail(email: Array<String>) {
            Intent(Intent.ACTION_SENDTO).apply {
                // A bare mailto URI with ACTION_SENDTO limits handlers to email apps, and the
                // recipients travel in EXTRA_EMAIL instead.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, email)
                putExtra(Intent.EXTRA_SUBJECT, "")
            }.run { activity.startActivity(this) }
        }

        // mailto links are handed to an email app instead of being loaded in the WebView
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url?.toString()
            return when {
                url?.startsWith("mailto:") == true -> {
                    val mailTo = MailTo.parse(url)
                    val emails = arrayOf(mailTo.to)
                    sendEmail(emails)
                    // Returning true stops the WebView from trying to load the mailto URL itself.
                    true
                }

                else -> {
                    // The default returns false, so the WebView loads every other URL itself.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

    interface OnTermsAccepted {
        fun onTermsAccepted()
    }

    /**
     * Uses as?, so a host activity that doesn't implement OnTermsAccepted is silently skipped.
     */
    private fun notifyTermsAccepted() {
        val activity = requireActivity()
        (activity as? OnTermsAccepted)?.onTermsAccepted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bkgColor =
            ContextCompat.getColor(view.context, android.R.color.white)
        binding.webView.setBackgroundColor(bkgColor)
        binding.webView.apply {
            webViewClient = MyClient(requireActivity())

            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Every legal type other than TERMS_CONDITIONS gets the privacy policy title.
        val titleRes = when (viewModel.getLegalType()) {
            LegalType.TERMS_CONDITIONS -> R.string.terms_and_conditions
            else -> R.string.privacy_policy
        }
        binding.toolbar.setTitle(titleRes)

        // No click listener is set here; taps do nothing until renderState assigns one.
        messageView = view.findViewById<TextView>(R.id.accept_button).apply {
            this.setText(R.string.accept)
        }

        // Hidden until a state with a URL arrives; NoLegalInfo leaves it hidden.
        binding.getStartedButton.root.isVisible = false

        // Must be created before the observers below, which use it; the lateinit field would
        // otherwise throw.
        snackbars = Snackbars(view)

        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            val state = result.getOrElse {
                snackbars.showErrorSnackbar(it)
                return@observe
            }
            renderState(state)
        }
        // Accepted results mark the activity OK and then trigger back navigation to leave this
        // screen.
        viewModel.acceptPolicyLiveData.observe(viewLifecycleOwner) { policy ->
            if (policy.accepted == true) {
                requireActivity().setResult(Activity.RESULT_OK)
                view.findViewTreeOnBackPressedDispatcherOwner()?.onBackPressedDispatcher?.onBackPressed()
            }

            policy.throwable?.let { snackbars.showErrorSnackbar(it) }
            // Called after every delivery, whether it carried acceptance, an error or neither.
            policy.onConsume?.invoke()
        }
    }

    private fun renderState(state: TermsPolicyViewModel.State) {
        when (state) {
            is TermsPolicyViewModel.State.AnonymousUser -> {
                binding.getStartedButton.root.isVisible = true
                messageView?.setOnClickListener {
                    notifyTermsAccepted()
                }
                binding.webView.loadUrl(state.url)
            }
            is TermsPolicyViewModel.State.AuthenticatedUser -> {
                binding.getStartedButton.root.isVisible = true
                // Empty means nothing is pending, so accepting only notifies the host. Otherwise
                // the view model records acceptance and its result comes back through
                // acceptPolicyLiveData.
                if (state.needsToAccept.isEmpty()) {
                    messageView?.setOnClickListener {
                        notifyTermsAccepted()
                    }
                } else {
                    messageView?.setOnClickListener {
                        viewModel.acceptPolicy()
                    }
                }
                binding.webView.loadUrl(state.url)
            }
            // No URL is loaded and no listener is set, so only the snackbar informs the user.
            TermsPolicyViewModel.State.NoLegalInfo -> {
                snackbars.showSnackbarNow(getString(R.string.no_legal_info))
            }
        }
    }

    companion object

    /**
     * The base class is abstract, so this Hilt-enabled subclass is the one that gets created.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_TermsPolicyFragment_EntryPoint()

}
