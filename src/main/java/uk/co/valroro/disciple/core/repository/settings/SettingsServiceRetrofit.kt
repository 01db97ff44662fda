/*
 * Declares the Retrofit endpoints for changing account email and display name, reading and
 * replacing notification blocks, and toggling device notifications. Each request body is
 * serialized from its DTO.
 */
package uk.co.valroro.disciple.core.repository.settings

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayEmailRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayNameRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayNameResponseDto
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeEmailResponseDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksRequestDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationBlocksResponseDto
import uk.co.valroro.disciple.core.repository.settings.dto.NotificationEnabledDto

interface SettingsServiceRetrofit {

  /**
   * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
   * drops any path the base URL carries.
   */
  @POST("/api/v2/account/email")
  fun changeDisplayEmail(
    @Body changeDisplayEmailRequestDto: ChangeDisplayEmailRequestDto
  ): Single<ChangeEmailResponseDto>

  @POST("/api/v2/account/display_name")
  fun changeDisplayName(
    @Body changeDisplayNameRequestDto: ChangeDisplayNameRequestDto
  ): Single<Response<ChangeDisplayNameResponseDto>>

  @GET("/api/v1/notification_blocks")
  fun retrieveNotificationBlocksResponse(): Single<NotificationBlocksResponseDto>

  /**
   * Completable endpoints complete on a 2xx reply and ignore any body.
   */
  @PUT("/api/v2/device/notifications_toggle")
  fun setNotificationFlag(@Body requestDto: NotificationEnabledDto): Completable

  /**
   * Notification blocks are read with GET and written with POST at the same v1 path.
   */
  @POST("/api/v1/notification_blocks")
  fun updateNotificationBlocks(@Body requestDto: NotificationBlocksRequestDto): Completable

}
