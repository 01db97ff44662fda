package uk.co.valroro.feature.webview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentWebViewBinding
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.helpers.ShareHelper

/**
 * Shows a web page inside the app (navigation destination R.id.G, opened by
 * NavigationHandler.openWebView with [createArgs]; R.id.helpFragment, with none). The page is loaded through a [WebViewContainer]
 * (auth cookies and headers, file chooser, back inside the page history) wired to the
 * [AppWebView] by [AppWebViewContainer].
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment(R.layout.fragment_web_view) {

    /** The app's server url: pages on its host stay in the web view like the page's own host. */
    @Inject
    lateinit var injectedString: String

    @Inject
    lateinit var shareHelper: ShareHelper

    // Registered at construction: result launchers must exist before the fragment is created.
    private val pickFile = pickFiles()

    private var binding: FragmentWebViewBinding? = null

    // Without Args (the settings' help destination) it shows the app's support page, as the menu's
    // support section opens it.
    private val args: Args
        get() = arguments?.let(::readArgs) ?: Args(url = getString(R.string.P0, injectedString), inApp = true, showToolbar = true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = args
        val binding = FragmentWebViewBinding.bind(view).also { binding = it }

        setupToolbar(binding, args)
        binding.webView.setColorScheme(args.colorScheme)

        val container = binding.webView.webView.createWebViewContainer(pickFile)
        // In-app pages keep every link in the web view; otherwise links leaving the page's host
        // and the app's server go to the browser.
        val origins = if (args.inApp || args.useWebClient) setOf() else setOf(args.url, injectedString)
        val appWebViewContainer = binding.webView.attach(webViewContainer = container, origins = origins)

        // Added after the container, so its ON_CREATE set-up (settings, clients) has run first.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                container.webView.settings.domStorageEnabled = args.enableDomStorage
                appWebViewContainer.loadUrl(args.url)
            }
        })
        // Without an explicit title the toolbar follows the page's own title.
        if (args.title == null) {
            container.webViewClientEvents.observe(viewLifecycleOwner) { event ->
                if (event is OnPageFinished) {
                    binding.toolbar.title = event.webView.title
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setBottomNavigationVisible(args.showDrawer)
    }

    override fun onStop() {
        // The bottom navigation belongs to the activity: it is shown again for the next screen.
        setBottomNavigationVisible(true)
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setBottomNavigationVisible(visible: Boolean) {
        activity?.findViewById<BottomNavigationView?>(R.id.g1)?.isVisible = visible
    }

    private fun setupToolbar(binding: FragmentWebViewBinding, args: Args) {
        val showToolbar = args.showToolbar || args.showControls || args.showCloseButton || args.title != null
        binding.appBar.isVisible = showToolbar
        if (!showToolbar) return

        binding.toolbar.run {
            title = args.title ?: args.url
            setNavigationIcon(
                if (args.showCloseButton) androidx.appcompat.R.drawable.abc_ic_clear_material
                else androidx.appcompat.R.drawable.abc_ic_ab_back_material
            )
            setNavigationOnClickListener { findNavController().popBackStack() }
            // Shareable pages (and external links) get a share action for their url.
            if (args.allowSharing || args.isExternal) {
                menu.add(Menu.NONE, R.id.web_view_share, Menu.NONE, R.string.web_view_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.web_view_share) {
                        val pageUrl = this@WebViewFragment.binding?.webView?.webView?.url ?: args.url
                        shareHelper.shareWithAppName(pageUrl, title ?: pageUrl, requireActivity())
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * What to show and how. The second parameter is [isExternal] (a link from outside the app,
     * shared as such); [inApp] and [useWebClient] keep every link inside the web view; [showDrawer]
     * keeps the bottom navigation visible; [enableDomStorage] is off for pages that must not keep
     * local state.
     */
    @Parcelize
    data class Args(
        val url: String,
        val isExternal: Boolean = false,
        val showDrawer: Boolean = true,
        val showControls: Boolean = false,
        val colorScheme: AppWebView.ColorScheme = AppWebView.ColorScheme.NONE,
        val showToolbar: Boolean = false,
        val inApp: Boolean = false,
        val allowSharing: Boolean = false,
        val useWebClient: Boolean = false,
        val showCloseButton: Boolean = false,
        val enableDomStorage: Boolean = true,
        val title: String? = null,
    ) : Parcelable {

        constructor(url: String, title: String?, scheme: AppWebView.ColorScheme) :
            this(url = url, colorScheme = scheme, title = title)

        fun toBundle(): Bundle = createArgs(this)
    }

    companion object {
        private const val ARG_WEB_VIEW = "WEB_VIEW_ARGS"

        fun createArgs(args: Args): Bundle = bundleOf(ARG_WEB_VIEW to args)

        private fun readArgs(bundle: Bundle): Args? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARG_WEB_VIEW, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(ARG_WEB_VIEW)
            }
    }
}
