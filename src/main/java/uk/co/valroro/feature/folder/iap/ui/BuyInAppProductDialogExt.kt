package uk.co.valroro.feature.folder.iap.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent

/**
 * Shows a purchase EntryPoint dialog for given [productName].
 * Callback receives purchase status on finish: success, cancelled or failure.
 *
 * Consumer is responsible for handling flow afterwards (retry when failure, fetch resource when success, etc)
 */
object BuyInAppProductDialogExt {
    /**
     * Shows Buy Product dialog and calls onSuccess when purchase successful; only logs the outcome otherwise
     */
    fun Fragment.buyInAppProductDialog(
        productName: String,
        onSuccess: () -> Unit
    ): DialogFragment {
        return buyInAppProductDialog(productName) { result: InAppProductPurchase ->
            when (result) {
                is InAppProductPurchase.Success -> onSuccess()

                // Cancellation is only logged; onSuccess is not called.
                InAppProductPurchase.Cancelled -> Timber.d("IAP dialog cancelled")

                is InAppProductPurchase.Error ->
                    Timber.w(result.throwable, "IAP dialog error")
            }
        }
    }

    /**
     * Shows Buy Product dialog and calls [onResult].
     * [InAppProductPurchase] may be a success, a cancellation or an error; cancellation is delivered too.
     */
    fun Fragment.buyInAppProductDialog(
        productName: String,
        onResult: (InAppProductPurchase) -> Unit
    ): DialogFragment {
        // The model is scoped to this fragment's ViewModelStore, not the dialog's, so results sent
        // to StateViewModel reach the caller after the dialog closes.
        val model by createViewModelLazy(
            BuyInAppProductDialogFragment.StateViewModel::class,
            { viewModelStore },
            { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
            { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory })

        // Observes with the view lifecycle, so this must be called after the view exists, and
        // onResult is dropped once the view is destroyed.
        model.events.observeSingleEvent(viewLifecycleOwner, onResult)

        return BuyInAppProductDialogFragment.EntryPoint()
            .apply {
                // The key must match what EntryPoint reads back for the product name.
                arguments = bundleOf("PRODUCT_NAME" to productName)
            }
            .also {
                // The tag includes the product name, so dialogs for different products get
                // distinct tags in this fragment's child fragment manager, which makes this
                // fragment the dialog's parent whose StateViewModel it reports to.
                it.show(
                    childFragmentManager,
                    "purchase-${productName}"
                )
            }
    }
}
