/*
 * Loads the user's notification blocks once, when the view model is created, and publishes them on
 * the main thread through blocks. It also sends an opened event to analytics at that point. Later
 * edits go back to the repository through updatePreferences, and toggle events go to analytics.
 * Every repository subscription shares one CompositeDisposable, which is cleared with the view
 * model so that late results stop arriving.
 */
package uk.co.valroro.domain.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksResponseDto
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.settings.notifications.analytics.NotificationsSettingsOpened
import uk.co.valroro.feature.settings.notifications.analytics.NotificationsSettingsStatusChanged

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    val blocks: MutableLiveData<NotificationBlocksResponseDto> = MutableLiveData()

    init {
        // LiveData.value may only be set on the main thread, hence observeOn. On failure the error
        // is only logged and blocks keeps no value.
        settingsRepository.retrieveNotificationBlocksResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        blocks.value = it
                    },
                    onError = {
                        Timber.e(it, "failed retrieveNotificationBlocksResponse()")
                    }
                )
                .addTo(disposables)

        analyticsClient.send(NotificationsSettingsOpened())
    }

    override fun onCleared() {
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
    }

    /**
     * The flag is sent as the text "true" or "false".
     */
    fun trackStatusChanged(status: Boolean) = analyticsClient.send(NotificationsSettingsStatusChanged(status.toString()))

    fun updatePreferences(notificationBlocks: NotificationBlocksDto) {
        // Only errors are handled here, and they are only logged. blocks is not changed after an
        // update, so it keeps the state loaded in init.
        disposables += settingsRepository.updateNotificationBlocks(NotificationBlocksRequestDto(notificationBlocks))
            .subscribeBy(
                onError = {
                    Timber.e(it, "failed updatePreferences()")
                }
            )
    }
}
