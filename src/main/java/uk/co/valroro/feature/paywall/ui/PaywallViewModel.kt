/*
 * Loads a paywall once the network is available, maps it to a UI entity and exposes it, together
 * with a premium-app flag, connectivity, purchase results and plan-lock events, as LiveData.
 * load() starts the content and premium-app checks on io threads, and they post into contentData
 * and premiumAppData, which shouldLockNavigation combines. purchase() reads the last posted
 * content, then either emits a lock event or starts a purchase flow whose completion or error
 * clears the paywall cache. Background work is held in a composite cleared in onCleared, while the
 * purchase subscription is kept apart so a new purchase disposes the previous one.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.analytics.PaywallPayment
import uk.co.valroro.feature.paywall.analytics.PaywallView
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.clearCache
import uk.co.valroro.feature.paywall.ui.PlanExt.isUpgrade
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.setEvent
import uk.co.valroro.lib.rx.network.RxNetwork

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPaywall: GetPaywall,
    private val purchaseItem: PurchaseItem,
    private val paywallUIEntityMapper: PaywallUIEntity.Mapper,
    private val isPremiumApp: IsPremiumApp,
    private val rxNetwork: RxNetwork,
    private val filterPlans: Boolean,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    private val contentData = MutableLiveData<Result<PaywallUIEntity>>()

    private val disposables = CompositeDisposable()

    /**
     * Starts out already disposed so the first purchase() can call dispose() on it without a null
     * check; each purchase replaces it.
     */
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val purchaseData = MutableLiveData<Result<PurchasedItem>>()

    private val purchaseStarted = MutableLiveData<Unit>()

    private val networkConnectedData = SingleLiveData<Boolean>()

    /**
     * Subscribes to connectivity changes only on the first read of networkConnected; NONE mode
     * takes no lock, so that first read should happen on a single thread.
     */
    private val networkConnectedLazy = lazy(LazyThreadSafetyMode.NONE) {
        rxNetwork.networkConnectivityChanges()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = networkConnectedData::postValue,
                onError = { Timber.e(it, "onNetworkConnected") }
            ).addTo(disposables)
        networkConnectedData
    }

    private val premiumAppData = SingleLiveData<Boolean>()

    private val planLockEvents = MutableLiveData<SingleUseEvent<Paywall.Plan>>()

    val purchaseResults: LiveData<Result<PurchasedItem>> = purchaseData

    val purchaseStatus: LiveData<Unit> = purchaseStarted

    /**
     * Emits nothing until premiumAppData has a value, then recomputes on each content change: a
     * premium app with no purchased plan gives true, while a failed content result falls back to
     * the premium flag alone.
     */
    val shouldLockNavigation: LiveData<Boolean> =
        premiumAppData.switchMap { isPremiumApp ->
            contentData.map { contentResult ->
                when {
                    contentResult.isSuccess -> {
                        val paywall = contentResult.getOrThrow().paywall
                        !paywall.hasPurchasedPlan() && isPremiumApp
                    }
                    else -> isPremiumApp
                }
            }
        }

    val networkConnected: LiveData<Boolean>
        get() = networkConnectedLazy.value

    val lockedPlanEvents: LiveData<SingleUseEvent<Paywall.Plan>> = planLockEvents

    val content: LiveData<Result<PaywallUIEntity>> = contentData

    /**
     * Missing argument yields an empty set rather than null.
     */
    val subscriptions: Set<String>
        get() = savedStateHandle.get<Array<String>>("KEY_ARG_SUBSCRIPTIONS")?.toSet()
            ?: emptySet()

    private val sourceId: String? get() = savedStateHandle["KEY_ARG_SOURCE_ID"]

    private val sourceType: String? get() = savedStateHandle["KEY_ARG_SOURCE_TYPE"]

    /**
     * Sends the view event only when both source id and source type are non-blank.
     */
    init {
        val sourceId = sourceId
        val sourceType = sourceType
        if (!sourceId.isNullOrBlank() && !sourceType.isNullOrBlank()) {
            val paywallView = PaywallView(sourceId, sourceType)
            analyticsClient.send(paywallView)
        }
    }

    /**
     * Only calls clearCache on getPaywall; nothing is loaded or posted here.
     */
    fun fetchPaywall() {
        getPaywall.clearCache()
    }

    fun load() {
        loadContent(subscriptions)
        loadPremiumAppCheck()
    }

    /**
     * Waits for the network completable before fetching; success is posted in doOnSuccess, so the
     * subscriber handles only errors. Each call adds a new subscription without cancelling earlier
     * ones.
     */
    fun loadContent(subscriptions: Set<String>) {
        rxNetwork.whenConnectedToNetwork()
            .andThen(
                loadPaywallEntity(subscriptions)
                    .doOnSuccess { paywallEntity ->
                        contentData.postValue(Result.success(paywallEntity))
                    }
            )
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { error ->
                    contentData.postValue(Result.failure(error))
                    Timber.e(error, "Failed to get fresh paywall")
                }
            )
            .addTo(disposables)
    }

    private fun loadPaywallEntity(subscriptions: Set<String>): Single<PaywallUIEntity> {
        return getPaywall()
            .map { origin ->
                val paywall = when {
                    // With filterPlans true every plan is kept. Otherwise groupBy keeps first-seen
                    // name order and never yields an empty list, so the result is the plans
                    // sharing the first plan's name: A1, B1, A2 becomes A1, A2, and no plans gives
                    // an empty list.
                    filterPlans -> origin
                    // Keep only the first non-empty group of plans sharing a name
                    else -> origin.copy(
                        plans = origin.plans
                            .groupBy { it.name }
                            .mapValues { (_, plans) -> plans.ifEmpty { null } }
                            .entries
                            .asSequence()
                            .map { (_, plans) -> plans }
                            .firstOrNull { it != null } ?: emptyList()
                    )
                }
                paywallUIEntityMapper.map(paywall, subscriptions)
            }
    }

    /**
     * Any error, including from the network wait, becomes false, so premiumAppData gets a value
     * whenever this chain ends.
     */
    private fun loadPremiumAppCheck() {
        rxNetwork.whenConnectedToNetwork()
            .andThen(isPremiumApp())
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it, "Failed to load isPremiumApp config") }
            .onErrorReturn { false }
            .subscribeBy { premiumAppData.postValue(it) }
            .addTo(disposables)
    }

    /**
     * Skipped silently when source info is missing, matching the view-event rule.
     */
    private fun sendPaymentAnalytics(plan: Paywall.Plan, event: String) {
        val sourceId = sourceId
        val sourceType = sourceType
        if (sourceId.isNullOrBlank() || sourceType.isNullOrBlank()) {
            return
        }

        val paymentEvent = PaywallPayment(
            name = event,
            sourceId = sourceId,
            sourceType = sourceType,
            planName = plan.name,
            productId = plan.subscriptionId,
            currency = plan.currencyCode,
            price = plan.priceAmountMicros
        )
        analyticsClient.send(paymentEvent)
    }

    /**
     * Purchase an item
     *
     * Starts the purchase flow and emits the [PurchasedItem] result to [PaywallViewModel.purchaseResults]
     *
     * @param activity that launches the purchase process
     * @param plan to purchase
     */
    fun purchase(activity: Activity, plan: Paywall.Plan) {
        // Does nothing until content has been posted, or when the last content is a failure.
        val viewMode = contentData.value
        if (viewMode == null) {
            return
        }
        val paywall = viewMode.getOrNull()?.paywall ?: return
        // Any plan in a state other than NotPurchased or PurchasedOnAndroid blocks every purchase,
        // and the first such plan is sent as the lock event.
        val lockedPlan = paywall.plans.firstOrNull { plan ->
            val state = plan.purchaseState
            state !is NotPurchased && state !is PurchasedOnAndroid
        }

        val purchasedPlan = paywall.purchasedPlan
        when {
            lockedPlan != null -> planLockEvents.setEvent(lockedPlan)
            // An existing purchased plan blocks the purchase unless the chosen plan is an upgrade
            // of it per isUpgrade.
            purchasedPlan != null && !(purchasedPlan isUpgrade plan) -> planLockEvents.setEvent(
                purchasedPlan
            )
            else -> {
                // Uses value rather than postValue, so purchase() must run on the main thread.
                purchaseStarted.value = Unit
                // Cancels any purchase flow still running before starting the new one.
                purchaseDisposable.dispose()
                // Callbacks reach the view model only through this weak reference, which is
                // cleared on dispose, completion or error, so a pending flow does not keep it
                // reachable.
                val weakThis = WeakReference(this)
                purchaseDisposable =
                    purchaseItem.purchase(activity, plan, paywall).ofType(PurchasedItem::class.java)
                        .doOnSubscribe {
                            sendPaymentAnalytics(plan, "paywall-payment-start")
                        }
                        .doOnDispose { weakThis.clear() }
                        .subscribeBy(
                            onComplete = {
                                weakThis.get()?.sendPaymentAnalytics(plan, "paywall-payment-complete")
                                weakThis.get()?.fetchPaywall()
                                weakThis.clear()
                            },
                            onError = { error ->
                                Timber.e(error, "Failed to purchase item $plan")
                                weakThis.get()?.purchaseData?.postValue(Result.failure(error))
                                weakThis.get()?.fetchPaywall()
                                weakThis.clear()
                            },
                            onNext = { item ->
                                weakThis.get()?.purchaseData?.postValue(Result.success(item))
                            }
                        )
            }
        }
    }

    /**
     * Stops background work, cancels any purchase in progress and clears the cached paywall.
     */
    override fun onCleared() {
        disposables.clear()
        purchaseDisposable.dispose()
        fetchPaywall()
    }

    companion object

}
