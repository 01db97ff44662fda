/*
 * Holds the remote app configuration, with each JSON key bound to a Kotlin property through
 * @SerializedName. Nested blocks such as min_supported_version, livestream, hashtags and
 * enterprise_distribution are optional objects, while feature flags are plain booleans that
 * default to false. The methods in the body read through these optional blocks with safe calls and
 * substitute fallbacks, so callers get a default instead of handling each null themselves.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class ConfigurationDto(
    @SerializedName("store_url")
    val storeUrl: String? = null,

    @SerializedName("min_supported_version")
    val minSupportedVersion: MinSupportedVersion? = null,

    @SerializedName("livestreaming_urls")
    val livestreamingUrls: LiveStreamingUrls? = null,

    @SerializedName("livestream")
    val livestream: Livestream? = null,

    @SerializedName("gif_upload_enabled")
    val gifUploadEnabled: Boolean = false,

    @SerializedName("email_confirmation_enabled")
    val emailConfirmationEnabled: Boolean = false,

    @SerializedName("email_notifications_enabled")
    val emailNotificationsEnabled: Boolean = false,

    @SerializedName("new_members_in_activity_feed")
    val newMembersInActivityFeed: Boolean = false,

    @SerializedName("login_using_magic_links")
    val loginUsingMagicLinks: Boolean = false,

    @SerializedName("threaded_comments_enabled")
    val threadedCommentsEnabled: Boolean = false,

    @SerializedName("legal")
    val legal: LegalDto? = null,

    @SerializedName("url_icons")
    val urlIcons: UrlIconsDto? = null,

    @SerializedName("enterprise_distribution")
    val enterpriseDistribution: EnterpriseDistribution? = null,

    @SerializedName("colors")
    val colors: Map<String, String> = HashMap(),

    @SerializedName("friends_messaging_enabled")
    val friendsMessagingEnabled: Boolean = false,

    @SerializedName("home_navigation_item")
    val homeNavigationItem: SectionDto? = null,

    @SerializedName("navigation")
    val navigation: List<SectionDto> = ArrayList(),

    @SerializedName("invitation_link_activity_feed_enabled")
    val invitationLinkActivityFeedEnabled: Boolean = false,

    @SerializedName("invitation_link_more_menu_enabled")
    val invitationLinkMoreMenuEnabled: Boolean = false,

    @SerializedName("hashtags")
    val hashtags: HashTags? = null
) {
    // Falls back to the string "0" when min_supported_version or its android field is missing, so
    // a config without the block yields "0".
    fun getAndroidMinSupportedVersion() = minSupportedVersion?.android ?: "0"

    // Both a missing hashtags block and an enabled field that is null count as disabled.
    val areHashtagsEnabled get() = hashtags?.enabled ?: false

    // Unlike the version below, the install URL has no fallback and stays null when absent.
    fun getEnterpriseUrl(): String? = enterpriseDistribution?.androidInstallUrl

    // Uses the same "0" fallback as the minimum supported version when the block or the field is
    // missing.
    fun getEnterpriseVersion(): String = enterpriseDistribution?.androidInstallVersion ?: "0"

    fun areNewMembersInActivityFeedEnabled(): Boolean = newMembersInActivityFeed

    // Empty string when there are no livestreaming urls or no HD url for the id
    fun getHdForId(id: String?) = livestreamingUrls?.getHdForId(id.orEmpty()).orEmpty()

    fun getLiveStreamHoldingMessage() = livestream?.holdingMessage

    fun isEmailConfirmationEnabled() = emailConfirmationEnabled

    fun isEmailNotificationEnabled() = emailNotificationsEnabled

    // The setter is private, so other code can read the holding message but cannot change it.
    class Livestream {
        @SerializedName("holding_message")
        var holdingMessage: String? = null
            private set
    }

    // The flag is nullable, giving three states, and areHashtagsEnabled folds the null state into
    // false.
    class HashTags(
        @SerializedName("enabled")
        val enabled: Boolean? = null
    )

    class EnterpriseDistribution(
        @SerializedName("android_install_url")
        val androidInstallUrl: String? = null,

        @SerializedName("android_install_version")
        val androidInstallVersion: String? = null
    )
}
