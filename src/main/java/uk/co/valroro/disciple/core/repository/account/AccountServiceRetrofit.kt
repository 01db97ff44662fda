/*
 * Declares the Account HTTP endpoints as Retrofit calls returning RxJava types. Single is used
 * where the response body is parsed into a DTO, and Completable where only success or failure
 * matters. With RxJava, no request is sent until the returned stream is subscribed. Paths mix v1
 * and v2 prefixes, so each route must keep its own version.
 */
package uk.co.valroro.disciple.core.repository.account

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.valroro.disciple.core.kernel.model.value.BadgesResponse
import uk.co.valroro.disciple.core.repository.account.dto.AccountInviteLinkDto
import uk.co.valroro.disciple.core.repository.account.dto.AccountResponseDto
import uk.co.valroro.disciple.core.repository.account.dto.ChangeEmailResponseDto
import uk.co.valroro.disciple.core.repository.account.dto.CustomUserFieldsDto
import uk.co.valroro.disciple.core.repository.account.dto.EmailParamDto
import uk.co.valroro.disciple.core.repository.account.dto.LoginParamDto
import uk.co.valroro.disciple.core.repository.account.dto.MagicLinkParamDto
import uk.co.valroro.disciple.core.repository.account.dto.MailingResponseDto
import uk.co.valroro.disciple.core.repository.account.dto.PasswordResetParamDto
import uk.co.valroro.disciple.core.repository.account.dto.RegisterParamDto
import uk.co.valroro.disciple.core.repository.account.dto.RegisterResponseDto
import uk.co.valroro.disciple.core.repository.account.dto.UpdateAccountRequestDto
import uk.co.valroro.disciple.core.repository.account.model.entity.MarketingPreferencesResponse
import uk.co.valroro.lib.network.LoginResponseDto

/**
 * Retrofit service definitions for the Account API.
 */
interface AccountServiceRetrofit {

  // login
  @POST("/api/v1/sessions")
  fun login(@Body loginParam: LoginParamDto): Single<LoginResponseDto>

  // register
  @POST("/api/v1/accounts")
  fun register(@Body registerParam: RegisterParamDto): Single<RegisterResponseDto>

  /**
   * {list_id} is filled from the list_id argument. The body is typed Any, so any object the
   * converter can serialize is accepted.
   */
  @POST("/api/v2/mailing_lists/{list_id}/registration")
  fun registerMailingList(@Path("list_id") list_id: String, @Body registerMailingListParam: Any): Completable

  @GET("/api/v2/mailing_lists")
  fun getMailingList(): Single<MailingResponseDto>

  // trigger sending forgot password email on server
  @POST("/api/v1/passwords")
  fun requestPasswordReset(@Body passwordResetParam: PasswordResetParamDto): Completable

  /**
   * The path names no user, unlike getBadges, which takes an id.
   */
  @GET("/api/v1/account")
  fun getAccount(): Single<AccountResponseDto>

  @POST("/api/v2/account/email")
  fun changeDisplayEmail(@Body emailParam: EmailParamDto): Single<ChangeEmailResponseDto>

  /**
   * PUT to the same path that getAccount reads, and the updated account comes back as the same
   * AccountResponseDto type.
   */
  @PUT("/api/v1/account")
  fun updateUserAccount(@Body updateAccountRequest: UpdateAccountRequestDto): Single<AccountResponseDto>

  // logout
  @DELETE("/api/v1/session")
  fun logout(@Query("registration_id") registration_id: String): Completable

  /**
   * userUid is substituted into {id}, and Retrofit URL-encodes path values by default, so a slash
   * in it does not split the path.
   */
  @GET("/api/v2/users/{id}/badges")
  fun getBadges(@Path("id") userUid: String): Single<BadgesResponse>

  // magic links
  @POST("/api/v2/magic_links")
  fun magicLinks(@Body loginParam: EmailParamDto): Completable

  /**
   * Yields the same LoginResponseDto type as login.
   */
  @POST("/api/v2/magic_sessions")
  fun magicSessions(@Body sessionParams: MagicLinkParamDto): Single<LoginResponseDto>

  @GET("/api/v2/custom_user_fields")
  fun customUserFields(): Single<CustomUserFieldsDto>

  /**
   * The body is a raw JsonObject, so its keys are sent as given with no DTO mapping.
   */
  @PATCH("/api/v2/account/custom_user_values")
  fun updateCustomUserValues(@Body values: JsonObject): Completable

  /**
   * Sends only the flags present in the map, keyed by name, and getDigestEmailStatus reads them
   * back as the same response type.
   */
  @PATCH("/api/v2/account/marketing_preferences")
  fun setDigestEmailStatus(@Body marketingPreferences: Map<String, Boolean>): Single<MarketingPreferencesResponse>

  @GET("/api/v2/account/referral_invite_link")
  fun referralInviteLink(): Single<AccountInviteLinkDto>

  @GET("/api/v2/account/marketing_preferences")
  fun getDigestEmailStatus(): Single<MarketingPreferencesResponse>

  /**
   * The body is typed Any, and the call reports only success or failure.
   */
  @POST("/api/v2/account/complete_onboarding")
  fun completeOnboarding(@Body any: Any): Completable
}
