/*
 * Loads a single in-app product by name and runs its purchase, publishing each outcome through
 * LiveData for the UI. loadProduct keeps only the first product of the query result, turning an
 * empty list into MissingProduct and an error into Failure. purchase cancels any earlier purchase
 * subscription before starting a new one, and its results arrive on the main thread. onCleared
 * disposes both the product queries and the current purchase.
 */
package uk.co.valroro.feature.folder.iap.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.folder.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import java.lang.ref.WeakReference
import javax.inject.Inject

@HiltViewModel
class BuyInAppProductViewModel @Inject constructor(
    private val getInAppProducts: GetInAppProducts,
    private val purchaseInAppItem: PurchaseInAppItem
) : ViewModel() {
    /**
     * Outcome of loadProduct: Ok carries the first returned product, Failure the query error, and
     * MissingProduct means the query returned an empty list.
     */
    interface ProductQueryResult {
        data class Ok(val inAppProduct: InAppProduct) : ProductQueryResult

        data class Failure(val throwable: Throwable) : ProductQueryResult

        object MissingProduct : ProductQueryResult
    }

    private val disposables = CompositeDisposable()
    /**
     * Starts disposed, so the first purchase call's dispose and a later onCleared need no null
     * check.
     */
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val productQueryLiveData = MutableLiveData<ProductQueryResult>()
    val productQuery: LiveData<ProductQueryResult> = productQueryLiveData

    /**
     * Receives Result.success for each purchased item and Result.failure on error; completion sets
     * no value.
     */
    private val purchaseResultLiveData = MutableLiveData<Result<PurchasedItem>>()
    val purchaseResult: LiveData<Result<PurchasedItem>> = purchaseResultLiveData

    override fun onCleared() {
        disposables.clear()
        purchaseDisposable.dispose()
    }

    fun loadProduct(productName: String) {
        // A null from fromCallable completes the Maybe empty, so [] ends in onComplete
        // (MissingProduct) while [a, b] gives Ok(a).
        getInAppProducts(productName)
            .flatMapMaybe { inAppProducts -> Maybe.fromCallable<InAppProduct> { inAppProducts.firstOrNull() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)

                    productQueryLiveData.value = ProductQueryResult.Failure(it)
                },
                onComplete = {
                    productQueryLiveData.value = ProductQueryResult.MissingProduct
                },
                onSuccess = { inAppProduct ->
                    productQueryLiveData.value = ProductQueryResult.Ok(inAppProduct!!)
                }
            )
            .addTo(disposables)
    }

    fun purchase(activity: Activity, inAppProduct: InAppProduct) {
        // Only one purchase subscription is kept; disposing the previous one also clears its weak
        // reference through doOnDispose.
        purchaseDisposable.dispose()

        // The subscription reaches the LiveData only through this reference, and clearing it on
        // dispose, error or completion stops any later emission from setting a value.
        val scopedPurchaseLiveData = WeakReference(purchaseResultLiveData)

        val scopedPurchase = purchaseInAppItem(activity, inAppProduct)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { scopedPurchaseLiveData.clear() }

        purchaseDisposable = scopedPurchase.subscribeBy(
            onError = {
                Timber.e(it, "Failed to purchase item $inAppProduct")

                scopedPurchaseLiveData.get()?.value = Result.failure(it)

                scopedPurchaseLiveData.clear()
            },
            onComplete = {
                scopedPurchaseLiveData.clear()
            },
            onNext = { purchasedItem ->
                scopedPurchaseLiveData.get()?.value = Result.success(purchasedItem)
            }
        )
    }
}
