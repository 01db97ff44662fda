/*
 * Describes one account as sent in JSON, with each Kotlin property bound by @SerializedName to a
 * snake_case key, so renaming a property leaves the wire name unchanged. Nested objects use
 * ImageDto, CustomValueDto and AgreedLegalDto, and AccountResponseDto wraps this type under the
 * "user" key.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.image.data.ImageDto

/**
 * Every parameter is nullable and defaults to null, so Kotlin also emits a no-argument
 * constructor. A key missing from the JSON therefore reads as null rather than false, zero or an
 * empty list, and callers must treat null as unknown.
 */
data class AccountDto(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("avatar")
    val avatar: ImageDto? = null,

    @SerializedName("relationship")
    val relationship: String? = null,

    @SerializedName("born_at")
    val bornAt: DateTime? = null,

    @SerializedName("sex")
    val sex: String? = null,

    @SerializedName("can_push")
    val canPush: Boolean? = null,

    @SerializedName("accessible_walls")
    val accessibleWalls: List<String>? = null,

    @SerializedName("role")
    val role: String? = null,

    @SerializedName("verified")
    val verified: Boolean? = null,

    @SerializedName("email_confirmation_required")
    val emailConfirmationRequired: Boolean? = null,

    @SerializedName("email_confirmed")
    val emailConfirmed: Boolean? = null,

    @SerializedName("followed")
    val followed: Boolean? = null,

    @SerializedName("followable")
    val followable: Boolean? = null,

    @SerializedName("friends_count")
    val friendsCount: Int? = null,

    @SerializedName("followers_count")
    val followersCount: Int? = null,

    @SerializedName("followed_users_count")
    val followedUsersCount: Int? = null,

    @SerializedName("posts_count")
    val postsCount: Int? = null,

    @SerializedName("custom_user_values")
    val customUserValues: List<CustomValueDto>? = null,

    @SerializedName("trial_taken")
    val trialTaken: Boolean? = null,

    @SerializedName("agreed_legal")
    val agreedLegal: AgreedLegalDto? = null,

    @SerializedName("onboarding_completed")
    val onboardingCompleted: Boolean? = null,

    @SerializedName("subscription_status")
    val subscriptionStatus: String? = null
)
