/*
 * Tracks whether the logged-in user has any purchased plan. Each updateState call sends a tick
 * through checkPaywall, and the pipeline built in init turns it into a paywall refresh. The
 * refresh is skipped when no user is logged in. Otherwise the result is handed, on the main
 * thread, to a BehaviorSubject. That subject backs both the shared subscriptionState stream and
 * the synchronous isSubscribed check.
 */
package uk.co.valroro.disciple.core.repository.subscription

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError

@Singleton
class SubscriptionRepository @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall
) {

    /**
     * Ticks sent with no subscriber are dropped, which is why init subscribes before calling
     * updateState.
     */
    private val checkPaywall = PublishSubject.create<Unit>()
    /**
     * Empty until the first refresh finishes, so isSubscribed returns false before then.
     */
    private val _subscriptionState = BehaviorSubject.create<Boolean>()
    val subscriptionState: Observable<Boolean>

    private val compositeDisposable = CompositeDisposable()

    init {
        observePaywallUpdates()
        updateState()

        subscriptionState = _subscriptionState.share()
    }

    private fun observePaywallUpdates() {
        checkPaywall
            .subscribeOn(Schedulers.io())
            .switchMapMaybe {
                if (accountRepository.latestUserInstance() == null) {
                    Timber.d("The user is not logged in, thus skipping paywall refresh")
                    Maybe.empty<Boolean>()
                } else {
                    Timber.d("Starting paywall refresh")
                    refreshPaywallInfo()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    _subscriptionState.onNext(it)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun refreshPaywallInfo(): Maybe<Boolean> =
        getPaywall
            .optionalIfBillingError()
            .doOnError { Timber.e(it, "Failed to acquire fresh paywall") }
            .toObservable()
            .firstElement()
            .map { paywall ->
                paywall.plans.any { it.isPurchased }
            }

    fun isSubscribed() = _subscriptionState.value == true

    fun updateState() {
        checkPaywall.onNext(Unit)
    }
}
