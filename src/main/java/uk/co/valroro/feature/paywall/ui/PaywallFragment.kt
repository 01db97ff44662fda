/*
 * Shows a paywall whose content comes from a view model shared with the host activity, and runs
 * the purchase flow until the host activity finishes with a result. onViewCreated binds the views,
 * routes container events to purchases or URL opening, registers the observers and then calls
 * startLoading. Load results switch between plans, error state and progress. Purchase results
 * drive a status dialog until the purchase is acknowledged, then a completion dialog returns the
 * token. Back presses are swallowed while the back callback is enabled; its state follows
 * shouldLockNavigation, is re-applied in onResume and is turned off before opening delete account.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.underline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.LogOut
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.design.R as DesignR

abstract class PaywallFragment : Fragment(R.layout.fragment_paywall) {
    /**
     * Obtained through the activity's viewModels, so this fragment and the activity share one
     * instance. The lazy wrapper delays requireActivity until first use, after the fragment is
     * attached.
     */
    private val paywallViewModel: PaywallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model: PaywallViewModel by requireActivity().viewModels()
        model
    }
    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException.
     */
    private var snackbars: Snackbars by Delegates.notNull()

    /**
     * Constructed enabled, so back is swallowed from onCreate until shouldLockNavigation first
     * delivers a value.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //this disables back on Paywall.
        }
    }

    /**
     * Filled in by Hilt on the EntryPoint subclass, which is the class that is actually
     * instantiated.
     */
    @Inject
    lateinit var paywallErrorMapper: PaywallErrorMapper
    private lateinit var appBar: AppToolbar
    private lateinit var subtitle: TextView
    private lateinit var errorText: TextView
    private lateinit var errorState: Group
    private lateinit var refresh: Button
    private lateinit var headerTitle: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var headerDescription: WebView
    private lateinit var logOut: View
    private lateinit var restorePurchases: TextView
    private lateinit var deleteAccount: View

    @Inject
    lateinit var logOutAction: LogOut

    @Inject
    lateinit var deleteAccountFragmentProvider: DeleteAccountFragmentProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner makes the dispatcher remove the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun observeConnectivityChanges() {
        // Captured by the observer, so a later connected value can dismiss the snackbar shown for
        // the last disconnect.
        var snackbar: Snackbar? = null
        paywallViewModel.networkConnected.observe(viewLifecycleOwner) { connected ->
            if (connected) {
                snackbar?.dismiss()
            } else {
                // A null text makes the observer return without showing anything.
                snackbar = snackbars.showSnackbarNow(requireView().context.noInternetConnectionText ?: return@observe)
            }
        }

    }

    private fun observePaywall(container: PaywallContainer) {
        // Each value is a Result: success renders the plans, title and description; failure shows
        // the error group with a bold mapped message and hides restore.
        paywallViewModel.content.observe(viewLifecycleOwner) { content ->
            content.fold(
                onSuccess = {
                    val paywall = it.paywall
                    container.render(it)
                    showTitle(paywall)
                    showDescription(paywall)
                    progressBar.isVisible = false
                    errorState.isVisible = false
                    restorePurchases.isVisible = true
                },
                onFailure = {
                    progressBar.isVisible = false
                    errorState.isVisible = true
                    errorText.text = SpannableStringBuilder()
                        .bold { append(paywallErrorMapper.toErrorMessage(it)) }
                    restorePurchases.isVisible = false
                    Timber.e(it, "Load error")
                }
            )
        }
    }

    private fun observePurchaseFlow() {
        var purchaseSnackbar: Snackbar? = null
        // Any purchase status emission dismisses the error snackbar left by the last failed
        // purchase (assigned below).
        paywallViewModel.purchaseStatus.observe(viewLifecycleOwner) {
            purchaseSnackbar?.dismiss()
        }

        var dialog: PurchasedItemStatusDialog? = null
        // The status dialog is created on the first successful update and reused for later ones.
        // At GOOGLE_ACKNOWLEDGED it is dismissed and reset to null, so the next purchase gets a
        // fresh dialog, and the completion dialog is shown.
        paywallViewModel.purchaseResults.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { item ->
                    val statusDialog = dialog ?: PurchasedItemStatusDialog
                        .create(requireView().context, viewLifecycleOwner)
                        .also {
                            dialog = it
                            it.buildAlert().show()
                        }
                    statusDialog.showStatus(status = item.status)
                    if (item.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                        statusDialog.dismiss()
                        dialog = null
                        showPurchaseCompleteDialog(
                            token = item.purchaseToken,
                            title = (item.item as Paywall.Plan).title.orEmpty()
                        )
                    }
                },
                onFailure = {
                    requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                        // Only the result is recorded here; the activity keeps running, and the
                        // message reaches the caller whenever it later finishes.
                        putExtra("ERROR_MESSAGE", it.message)
                    })
                    if (!BillingError.isHandled(it)) {
                        purchaseSnackbar = snackbars.showSnackbarNow(
                            message = paywallErrorMapper.toErrorMessage(it)
                        )
                    }
                }
            )
        }

        // The dialog's positive button opens the plan's manage-subscription URL; a plan without
        // one gets no extra action.
        paywallViewModel.lockedPlanEvents.observeSingleEvent(viewLifecycleOwner) { paywallPlan ->
            createFragmentThemedDialog {
                it.title = getString(R.string.paywall_dialog_title)
                it.message = getString(R.string.paywall_dialog_message)
                it.positiveLabel = getString(R.string.paywall_dialog_button)
                it.negativeLabel = requireActivity().cancelButtonText
                it.positiveAction { dialog ->
                    paywallPlan.manageSubscriptionUrl?.let { url ->
                        openUri(url)
                    }
                }
            }.show()
        }
    }

    /**
     * Shows progress before loading. The outcome arrives through the content observer in
     * observePaywall, which hides progress again.
     */
    private fun startLoading() {
        progressBar.isVisible = true
        errorText.isVisible = false
        refresh.isVisible = false
        paywallViewModel.load()
    }

    private fun setupRefreshButton() = refresh.setOnClickListener { startLoading() }

    /**
     * When no app handles ACTION_VIEW for the URI, the exception is logged and a toast is shown
     * instead of crashing.
     */
    private fun openUri(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
        val activity = requireActivity()
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "Failed to manage subscriptions")
            Toast.makeText(activity, R.string.paywall_manage_subscription_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun showDescription(paywall: Paywall) {
        val description = paywall.descriptionBase64
        // A blank but non-null description keeps the WebView hidden yet still loads it.
        headerDescription.isVisible = !description.isNullOrBlank()
        if (description != null) headerDescription.loadHtml(description)
    }

    private fun showTitle(paywall: Paywall) {
        // A null or blank heading hides the title view.
        headerTitle.isVisible = !paywall.heading.isNullOrBlank()
        headerTitle.text = paywall.heading
    }

    private fun setupRestorePurchases() {
        // The restorer is created once per view, and every click reuses it.
        val subscriptionRestorer = attachRestoreSubscriptionsAction()
        restorePurchases.text = SpannableStringBuilder()
            .underline { append(getString(R.string.paywall_restore_purchases)) }
        restorePurchases.setOnClickListener { subscriptionRestorer.startRestore() }
    }

    private fun setupPremiumMode() {
        // True resolves designAttrRes12 through the theme to the navigation icon, false resolves
        // designAttrRes11. The same value shows or hides log out and delete account and enables
        // the back callback. The listeners are set again on each emission.
        paywallViewModel.shouldLockNavigation.observe(viewLifecycleOwner) { isPremium ->
            val typedValue = TypedValue()
            appBar.context.theme.resolveAttribute(
                if (isPremium) DesignR.attr.designAttrRes12 else DesignR.attr.designAttrRes11,
                typedValue, true
            )
            appBar.navigationIcon = ContextCompat.getDrawable(appBar.context, typedValue.resourceId)

            logOut.isVisible = isPremium
            logOut.setOnClickListener {
                val activity = requireActivity()
                // After logout completes, the host activity finishes with RESULT_CANCELED.
                logOutAction.logOut(activity) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }

            deleteAccount.isVisible = isPremium
            deleteAccount.setOnClickListener {
                // The replacement goes into the view that holds this fragment. The callback is
                // disabled first so back pops this transaction instead of being swallowed;
                // onResume restores its state when the paywall returns.
                val container = requireView().parent as View
                onBackPressedCallback.isEnabled = false
                parentFragmentManager
                    .beginTransaction()
                    .replace(container.id, deleteAccountFragmentProvider.createFragment())
                    .addToBackStack(null)
                    .commit()
            }

            onBackPressedCallback.isEnabled = isPremium
        }
    }

    private fun showPurchaseCompleteDialog(
        token: String,
        title: String
    ) {
        // Both the positive button and dismissing the dialog finish the activity with the purchase
        // token.
        createFragmentThemedDialog {
            it.title = SpannableStringBuilder().bold { append(getString(R.string.paywall_purchase_complete_dialog_title, title)) }
            it.message = getString(R.string.paywall_purchase_complete_dialog_message)
            it.positiveLabel = getString(R.string.paywall_purchase_complete_dialog_button)
            it.positiveAction { finishWithResult(token) }
            it.setDismissAction { dialog ->
                dialog.setOnDismissListener {
                    finishWithResult(token)
                }
            }
        }.show()
    }

    /**
     * The caller receives RESULT_OK with the token under PURCHASE_TOKEN.
     */
    private fun finishWithResult(token: String?) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("PURCHASE_TOKEN", token)
        })
        activity.finish()
    }

    override fun onResume() {
        super.onResume()
        // A null value, meaning nothing has been emitted yet, leaves the callback state unchanged.
        paywallViewModel.shouldLockNavigation.value?.let { onBackPressedCallback.isEnabled = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subtitle = view.findViewById(R.id.paywall_subtitle)
        errorState = view.findViewById(R.id.paywall_error_state)
        errorText = view.findViewById(R.id.paywall_error_text)
        refresh = view.findViewById(R.id.refresh_paywall)
        headerTitle = view.findViewById(R.id.paywall_header_title)
        progressBar = view.findViewById(R.id.paywall_progress_bar)
        headerDescription = view.findViewById(R.id.paywall_header_description)
        logOut = view.findViewById(R.id.paywall_log_out)
        restorePurchases = view.findViewById(R.id.paywall_restore_purchases)
        appBar = view.findViewById(R.id.appbar)
        deleteAccount = view.findViewById(R.id.paywall_delete_account)
        // Snackbars attach to this fragment's root view.
        snackbars = Snackbars(requireView())
        // Container events run on the view lifecycle. Purchase passes the activity, as the billing
        // flow needs one to launch.
        val container = PaywallContainer.create(this)
        container.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PaywallContainer.Event.OpenUrl -> {
                    openUri(event.url)
                }
                is PaywallContainer.Event.Purchase -> {
                    paywallViewModel.purchase(
                        activity = requireActivity(),
                        plan = event.plan
                    )
                }
            }
        }
        // These setups read the lateinit views, so they must follow the findViewById block.
        // startLoading comes last, after every observer is registered.
        setupRestorePurchases()
        observePaywall(container)
        observePurchaseFlow()
        observeConnectivityChanges()
        setupRefreshButton()
        setupPremiumMode()
        startLoading()
    }
    companion object {
        /**
         * Returns EntryPoint because PaywallFragment is abstract. sourceId and sourceType may be
         * null in the arguments bundle.
         */
        fun newInstance(
            productIds: Array<String>,
            sourceId: String?,
            sourceType: String?
        ): PaywallFragment {
            return EntryPoint().apply {
                arguments = bundleOf(
                    "KEY_ARG_SUBSCRIPTIONS" to productIds,
                    "KEY_ARG_SOURCE_ID" to sourceId,
                    "KEY_ARG_SOURCE_TYPE" to sourceType
                )
            }
        }
    }

    /**
     * Hilt's generated base class does the field injection for this concrete subclass.
     */
    @AndroidEntryPoint
    internal class EntryPoint : Hilt_PaywallFragment_EntryPoint()
}
