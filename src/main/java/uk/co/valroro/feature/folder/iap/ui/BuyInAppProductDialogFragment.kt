/*
 * Loads one in-app product named by the PRODUCT_NAME argument, shows its title, description and
 * price with a buy button, and reports how the purchase ends. onCreateView inflates BuyInAppView's
 * layout, then onViewCreated binds the views, starts the load on BuyInAppProductViewModel and
 * attaches the observers. Product results switch the dialog between retry, buy layout or
 * dismissal. Purchase results show progress, or post Cancelled or Error to StateViewModel. Success
 * is posted only when the progress view emits a dismiss event.
 */
package uk.co.valroro.feature.folder.iap.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import timber.log.Timber
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusMapper
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.ui.Snackbars
import javax.inject.Inject

/**
 * Abstract; the nested EntryPoint subclass is the Hilt-annotated one.
 */
abstract class BuyInAppProductDialogFragment : DialogFragment() {
    private val buyInAppView = BuyInAppView()

    /**
     * Assigned in onViewCreated before any observer that uses it is registered.
     */
    private lateinit var snackbars: Snackbars

    /**
     * Resolves a drawable by resource name in the view context's package and returns null if the
     * lookup throws Resources.NotFoundException. Call it only once the view exists, because
     * requireView throws otherwise and that exception is not caught.
     */
    fun loadDrawable(name: String): Drawable? {
        try {
            val ctx = requireView().context
            val resId = resources.getIdentifier(name, "drawable", ctx.packageName)
            if (resId != -1) {
                return ContextCompat.getDrawable(ctx, resId)
            }
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "getDrawable failed")
        }
        return null
    }

    /**
     * Throws IllegalArgumentException when the bundle lacks PRODUCT_NAME, and requireArguments
     * throws if there is no bundle at all.
     */
    fun getProductName(): String =
        requireArguments().getString("PRODUCT_NAME")
            ?: throw IllegalArgumentException("Make sure to create a dialog with PRODUCT_NAME")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buyInAppView.bindViews(view)
        snackbars = Snackbars(view)

        val vm: BuyInAppProductViewModel by viewModels()
        // The dialog must have a parent fragment, since requireParentFragment throws when it is
        // shown straight from an activity.
        val stateVm: StateViewModel by requireParentFragment().viewModels()

        // Progress is shown first, and the productQuery observer later replaces it with the buy
        // layout or the retry view.
        buyInAppView.showProgress()
        vm.loadProduct(getProductName())

        // Retry repeats the initial load with the same product name.
        buyInAppView.retryButton.setOnClickListener {
            buyInAppView.showProgress()
            vm.loadProduct(getProductName())
        }

        buyInAppView.brandingImage.setImageDrawable(loadDrawable("header_logo"))

        buyInAppView.purchaseProgressView.dismissEvents.observe(viewLifecycleOwner) {
            // Success is posted before dismiss() so the parent receives it even though this dialog
            // goes away.
            stateVm.events.postEvent(InAppProductPurchase.Success)
            dismiss()
        }

        observeProduct(vm)

        observePurchase(vm, stateVm)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(buyInAppView.layoutResId, container, false)
    }

    fun observeProduct(vm: BuyInAppProductViewModel) {
        vm.productQuery.observe(viewLifecycleOwner) { result ->
            when (result) {
                is BuyInAppProductViewModel.ProductQueryResult.Failure -> {
                    snackbars.showErrorSnackbar(result.throwable)
                    buyInAppView.showRetry()
                }
                is BuyInAppProductViewModel.ProductQueryResult.Ok -> {
                    buyInAppView.showBuyLayout()

                    val product = result.inAppProduct
                    buyInAppView.iapTitle.text = product.title
                    buyInAppView.iapDescription.text = product.description
                    with(buyInAppView.iapBuyButton) {
                        // Inserts the product's price string into the buy-button label.
                        text = getString(R.string.folder_action_buy_product_title, product.price)
                        setOnClickListener {
                            // Each Ok result sets a new click listener, so the button always buys
                            // the most recently loaded product.
                            vm.purchase(requireActivity(), product)
                        }
                    }
                }
                // Toasts that the product is already owned and closes without posting any event to
                // the parent.
                BuyInAppProductViewModel.ProductQueryResult.MissingProduct -> {
                    Toast.makeText(
                        requireView().context,
                        getString(R.string.folder_error_purchase_already_owned),
                        Toast.LENGTH_LONG
                    ).show()
                    dismiss()
                }
            }
        }
    }

    fun observePurchase(
        vm: BuyInAppProductViewModel,
        stateVm: StateViewModel
    ) {
        vm.purchaseResult.observe(viewLifecycleOwner) { result ->
            val item = result.getOrNull()
            val error = result.exceptionOrNull()
            when {
                error == null -> {
                    // On success the item's status is mapped to a progress state. Success itself
                    // waits for dismissEvents.
                    buyInAppView.showProgressLayout()

                    val progressState = PurchasedItemStatusMapper.toProgressState(
                        item!!.status,
                        requireView().context
                    )
                    buyInAppView.purchaseProgressView.showState(progressState)
                }
                // A cancelled billing flow only notifies the parent. The dialog stays open with no
                // snackbar.
                BillingError.isCancelledBillingFlow(error) -> {
                    stateVm.events.postEvent(InAppProductPurchase.Cancelled)
                }
                else -> {
                    // The parent gets the error first. A BillingError is then turned into a user
                    // message, and any other throwable goes to the generic error snackbar.
                    stateVm.events.postEvent(InAppProductPurchase.Error(error))
                    when (error) {
                        is BillingError -> snackbars.showSnackbarNow(
                            BillingErrorMapper.toMessage(error, requireView().context)
                        )
                        else -> snackbars.showErrorSnackbar(error)
                    }
                }
            }
        }
    }

    companion object

    @AndroidEntryPoint
    class EntryPoint : Hilt_BuyInAppProductDialogFragment_EntryPoint()

    // Scoped to the parent fragment so it can receive the purchase outcome.
    @HiltViewModel
    class StateViewModel @Inject constructor() : ViewModel() {
        /**
         * Receives Success, Cancelled or Error events; a MissingProduct result posts nothing here.
         */
        val events = MutableLiveData<SingleUseEvent<InAppProductPurchase>>()
    }
}
