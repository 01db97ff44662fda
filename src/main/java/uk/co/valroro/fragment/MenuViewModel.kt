package uk.co.valroro.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkRequestType
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.config.dto.SectionDto
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemOpen

/**
 * The side menu: the community's navigation sections, refreshed whenever the user's notifications
 * change (the configuration is read again then).
 */
class MenuViewModel @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val appRepository: AppRepository,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val observeUserNotifications: ObserveUserNotifications,
) : ViewModel() {

    private val sectionsData = MutableLiveData<List<SectionDto>>()
    private val errorsData = MutableLiveData<Throwable>()
    private var updates: Disposable = Disposables.disposed()

    /**
     * The sections shown; each call (a new view) publishes the current ones and follows updates
     * until [clear].
     */
    fun sections(): LiveData<List<SectionDto>> {
        sectionsData.value = currentSections()
        updates.dispose()
        updates = observeUserNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { sectionsData.value = currentSections() },
                onError = { errorsData.value = it },
            )
        return sectionsData
    }

    fun errors(): LiveData<Throwable> = errorsData

    fun onMoreClicked() {
        analyticsClient.send(InviteLinkMoreMenuItemOpen())
    }

    /**
     * Stops following updates; [sections] starts again.
     */
    fun clear() {
        updates.dispose()
    }

    override fun onCleared() {
        clear()
    }

    /**
     * Deep-link sections whose link the app cannot open are left out.
     */
    private fun currentSections(): List<SectionDto> =
        appRepository.appSections().wellFormedSections.filter { section ->
            section.type != SectionDto.SectionType.deeplink ||
                section.link?.let { deepLinkArgumentsFactory.create(it).type != DeepLinkRequestType.UNKNOWN } == true
        }
}
