/*
 * Decides whether an email digest prompt appears on the wall and records the user's choice. When
 * the app feature allows it, checkDigestEmail fetches the marketing preferences. Every fetched or
 * saved preference set goes through parseMarketingData, which may clear the wall item, publish a
 * digest widget through wallItems, or fire a one-shot dialog event. The widget's buttons call back
 * through emailDigestController, which saves a new status with updateDigestEmailStatus and so
 * re-enters parseMarketingData with the returned preferences. All subscriptions gather in
 * disposables, which nothing here clears.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.account.model.entity.MarketingPreferences
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidgetController
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidgetVM

class DigestEmailSubVM(application: Application, var group: Group?) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val appRepository: AppRepository
        val accountRepository: AccountRepository
    }

    /**
     * Resolved on the first use of dependencies; NONE mode adds no locking, so access is expected
     * from a single thread.
     */
    private val dependenciesLazy = lazy(NONE) {
        EntryPoints.get(application, Dependencies::class.java)
    }

    private val dependencies: Dependencies
        get() = dependenciesLazy.value

    val disposables = CompositeDisposable()

    val dialogEvent = MutableLiveData<SingleUseEvent<Boolean>>()

    val wallItems = MutableLiveData<WallItem?>()
    val messages = MutableLiveData<Int>()

    fun checkDigestEmail() {
        // When the feature flag is off it returns without any request, leaving wallItems and
        // dialogEvent untouched.
        if (!dependencies.appRepository.appFeatures().isEmailNotificationEnabled()) return

        dependencies.accountRepository.getDigestEmailStatus()
            .subscribeBy(
                onError = { Timber.e(it, "getDigestEmailStatus()") },
                onSuccess = { parseMarketingData(it) }
            ).addTo(disposables)
    }

    private fun clearWallItem() {
        wallItems.value = null
    }

    /**
     * Example: with globalOptIn false, globalOptInCanAsk true and a onefeed group, the first
     * branch clears nothing, then showEmailDigest replaces wallItems with a fresh widget. With
     * globalOptIn true and a digest item already shown, handleWallItem runs instead.
     */
    private fun parseMarketingData(data: MarketingPreferences) {
        if (data.globalOptIn) {
            wallItems.value?.let { handleWallItem(it) }
        } else if (!data.globalOptInCanAsk) {
            clearWallItem()
        }
        group?.run {
            if (!onefeed) {
                return@run
            }

            if (data.globalOptInCanAsk) {
                showEmailDigest()
            }
            if (data.globalOptInCanAskModal) {
                showDigestDialog()
            }
        }
    }

    private fun handleWallItem(item: WallItem) {
        val viewModel = item.viewModel
        if (viewModel !is EmailDigestWallWidgetVM) {
            return
        }

        // An item already marked on is dropped; otherwise it is marked on and posted again so
        // observers see the change.
        if (viewModel.isDigestOn()) {
            clearWallItem()
        } else {
            viewModel.markDigestOn()
            wallItems.value = item
        }
    }

    fun updateDigestEmailStatus(
        digestOn: Boolean? = null,
        sendOn: Boolean? = null,
        sendOnModale: Boolean? = null,
        canAsk: Boolean? = null,
    ) {
        // Null arguments are passed on as they are, and the reply is parsed like a fetched status,
        // so the wall follows what the repository returns.
        dependencies.accountRepository.setDigestEmailStatus(
            globalOptIn = digestOn,
            digestEmail = sendOn,
            globalOptOut = sendOnModale,
            globalOptInAsked = canAsk,
            // the modal prompt follows the same flag
            globalOptInAskedModal = canAsk,
        )
            .subscribeBy(
                onError = { Timber.e(it, "setDigestEmailStatus()") },
                onSuccess = { parseMarketingData(it) }
            )
            .run {
                disposables.add(this)
            }
    }

    fun showEmailDigest() {
        wallItems.value =
            WallItem.EmailDigest(
                EmailDigestWallWidgetVM(
                    controller = emailDigestController
                )
            )
    }

    fun showDigestDialog() {
        dialogEvent.value = SingleUseEvent(true)
    }

    private val emailDigestController: EmailDigestWallWidgetController =
        object : EmailDigestWallWidgetController {
            override fun onEnableDigest(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
                updateDigestEmailStatus(digestOn = true)
                clearWallItem()
            }

            override fun onDisableDigest(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
                // Turning the digest off allows asking again and posts a string resource for the
                // view; unlike the other two callbacks, this one leaves the widget on the wall.
                updateDigestEmailStatus(digestOn = false, canAsk = true)
                messages.value = R.string.s0
            }

            override fun onHideDigest(emailDigestWallWidgetVM: EmailDigestWallWidgetVM) {
                // Hiding saves digestOn as true but stops further asking, then removes the widget.
                updateDigestEmailStatus(digestOn = true, canAsk = false)
                clearWallItem()
            }
        }
}
