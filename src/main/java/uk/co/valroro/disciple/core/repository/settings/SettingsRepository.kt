/*
 * Wraps the Retrofit settings service and exposes account and notification calls as Rx types. Only
 * changeEmail moves subscription to the io scheduler and maps its reply. The other methods hand
 * back the service's Single or Completable unchanged, so callers pick their own scheduler.
 */
package uk.co.valroro.disciple.core.repository.settings

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response
import retrofit2.Retrofit

import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayEmailRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayNameRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayNameResponseDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksResponseDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationEnabledDto
import uk.co.valroro.disciple.core.repository.settings.model.value.Email
import uk.co.valroro.disciple.core.repository.settings.model.value.SettingsChangeResponse

@Singleton
class SettingsRepository @Inject constructor( retrofit: Retrofit) {

  private val settingsService: SettingsServiceRetrofit =
    retrofit.create(SettingsServiceRetrofit::class.java)

  /**
   * Sends the Email's address string and reduces the reply to whether the new address needs
   * confirmation.
   */
  fun changeEmail(email: Email): Single<SettingsChangeResponse> {
    return settingsService.changeDisplayEmail(ChangeDisplayEmailRequestDto(email.email))
      .subscribeOn(Schedulers.io())
      .map { SettingsChangeResponse(it.email.requiresConfirmation) }
  }

  /**
   * Keeps the full Retrofit Response, so a non-2xx status arrives as a value the caller can
   * inspect instead of an onError.
   */
  fun changeName(name: String): Single<Response<ChangeDisplayNameResponseDto>> {
    return settingsService.changeDisplayName(ChangeDisplayNameRequestDto(name))
  }

  fun retrieveNotificationBlocksResponse(): Single<NotificationBlocksResponseDto> {
    return settingsService.retrieveNotificationBlocksResponse()
  }

  fun setNotificationFlag(enabled: Boolean): Completable {
    return settingsService.setNotificationFlag(NotificationEnabledDto(enabled))
  }

  fun updateNotificationBlocks(notificationBlocksRequest: NotificationBlocksRequestDto): Completable {
    return settingsService.updateNotificationBlocks(
      notificationBlocksRequest
    )
  }

}
