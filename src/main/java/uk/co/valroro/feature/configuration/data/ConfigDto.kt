/*
 * Describes the JSON shape of the app configuration payload so that Gson can map it onto objects
 * by reflection, with each @SerializedName giving the exact key a property is read from. Every
 * property is a nullable val that starts as null, so a key missing from the payload leaves its
 * property null instead of failing the parse, and readers must null-check at every level. Nested
 * blocks of the payload map onto the nested classes, which repeat the same pattern down to
 * walkthrough image versions. Only the livestream block ties into other types, by implementing
 * SubscriptionScope.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Holds no logic and is only filled by the JSON parser, then read. The properties are vals with
 * initialisers, so after parsing their values come from Gson's reflective field writes rather than
 * from Kotlin code, and the no-argument constructor is what supplies the null defaults.
 */
class ConfigDto {
  @SerializedName("all_tracks_view_enabled")
  val allTracksViewEnabled: Boolean? = null

  @SerializedName("analytics")
  val analytics: Analytics? = null

  @SerializedName("app_icons")
  val appIcons: AppIcons? = null

  @SerializedName("app_name")
  val appName: String? = null

  @SerializedName("archive_search_enabled")
  val archiveSearchEnabled: Boolean? = null

  @SerializedName("artist_long_name")
  val artistLongName: String? = null

  @SerializedName("artist_short_name")
  val artistShortName: String? = null

  /**
   * Kept as one raw string rather than a list, so splitting it into separate languages, if needed,
   * is left to whoever reads it.
   */
  @SerializedName("available_languages")
  val availableLanguages: String? = null

  @SerializedName("colors")
  val colors: Colors? = null

  @SerializedName("email_confirmation_captcha")
  val emailConfirmationCaptcha: EmailConfirmationCaptcha? = null

  @SerializedName("email_confirmation_enabled")
  val emailConfirmationEnabled: Boolean? = null

  @SerializedName("email_notifications_enabled")
  val emailNotificationsEnabled: Boolean? = null

  /**
   * Typed Any?, so Gson picks the runtime type from the JSON token: a string arrives as String, a
   * number as Double, an object as a map and an array as a list, and readers must check the type
   * before use; the other Any? properties here follow the same rule.
   */
  @SerializedName("facebook_app_link_url")
  val facebookAppLinkUrl: Any? = null

  @SerializedName("facebook_url")
  val facebookUrl: Any? = null

  @SerializedName("feedback_url")
  val feedbackUrl: Any? = null

  @SerializedName("forced_trial_enabled")
  val forcedTrialEnabled: Boolean? = null

  @SerializedName("friends_messaging_enabled")
  val friendsMessagingEnabled: Boolean? = null

  @SerializedName("gif_upload_enabled")
  val gifUploadEnabled: Boolean? = null

  @SerializedName("hashtags")
  val hashtags: Hashtags? = null

  @SerializedName("header_logo")
  val headerLogo: Any? = null

  @SerializedName("home_navigation_item")
  val homeNavigationItem: HomeNavigationItem? = null

  @SerializedName("iap")
  val iap: Iap? = null

  @SerializedName("instagram_url")
  val instagramUrl: Any? = null

  @SerializedName("invitation_link_activity_feed_enabled")
  val invitationLinkActivityFeedEnabled: Boolean? = null

  @SerializedName("invitation_link_more_menu_enabled")
  val invitationLinkMoreMenuEnabled: Boolean? = null

  @SerializedName("leaderboards")
  val leaderboards: Leaderboards? = null

  @SerializedName("legal")
  val legal: Legal? = null

  @SerializedName("livestream")
  val livestream: Livestream? = null

  @SerializedName("livestream_chat")
  val livestreamChat: LivestreamChat? = null

  @SerializedName("livestream_premium_required")
  val livestreamPremiumRequired: Boolean? = null

  @SerializedName("livestream_rtmp_enabled")
  val livestreamRtmpEnabled: Boolean? = null

  @SerializedName("livestreaming_urls")
  val livestreamingUrls: LivestreamingUrls? = null

  /**
   * Parsed as Int, so a JSON number with a fractional part or outside the Int range makes the
   * whole parse fail rather than leaving just this value null.
   */
  @SerializedName("location_check_interval")
  val locationCheckInterval: Int? = null

  @SerializedName("login_using_magic_links")
  val loginUsingMagicLinks: Boolean? = null

  @SerializedName("max_chat_users")
  val maxChatUsers: Int? = null

  @SerializedName("member_directory_enabled")
  val memberDirectoryEnabled: Boolean? = null

  @SerializedName("meme_generator_enabled")
  val memeGeneratorEnabled: Boolean? = null

  @SerializedName("min_supported_version")
  val minSupportedVersion: MinSupportedVersion? = null

  @SerializedName("music_streaming_service_enabled")
  val musicStreamingServiceEnabled: Boolean? = null

  /**
   * Keeps the order of the JSON array; an empty array gives an empty list while a missing key
   * gives null, so readers see these two cases differently.
   */
  @SerializedName("navigation")
  val navigation: List<Navigation>? = null

  @SerializedName("new_members_in_activity_feed")
  val newMembersInActivityFeed: Boolean? = null

  @SerializedName("notifications")
  val notifications: Notifications? = null

  @SerializedName("openid_connect")
  val openIdConnect: OpenIdConnect? = null

  @SerializedName("password_validations")
  val passwordValidations: PasswordValidations? = null

  @SerializedName("post_search")
  val postSearch: Boolean? = null

  @SerializedName("premium_authorisation_enabled")
  val premiumAuthorisationEnabled: Boolean? = null

  @SerializedName("products")
  val products: Products? = null

  @SerializedName("pubnub")
  val pubnub: Pubnub? = null

  @SerializedName("pwa")
  val pwa: Pwa? = null

  @SerializedName("registration_invitation_only")
  val registrationInvitationOnly: Boolean? = null

  @SerializedName("social_sharing_image")
  val socialSharingImage: String? = null

  @SerializedName("soundcloud_url")
  val soundcloudUrl: Any? = null

  @SerializedName("spotify_url")
  val spotifyUrl: String? = null

  @SerializedName("sticker_packs_enabled")
  val stickerPacksEnabled: Boolean? = null

  @SerializedName("store_url")
  val storeUrl: Any? = null

  /**
   * Sits beside the untyped storeUrl above; both can be present in the same payload and are parsed
   * independently of each other.
   */
  @SerializedName("store_urls")
  val storeUrls: StoreUrls? = null

  @SerializedName("stripe_connect_account_id")
  val stripeConnectAccountId: Any? = null

  @SerializedName("stripe_publishable_key")
  val stripePublishableKey: String? = null

  @SerializedName("subscription_nudges")
  val subscriptionNudges: SubscriptionNudges? = null

  @SerializedName("subscriptions_enabled")
  val subscriptionsEnabled: Boolean? = null

  @SerializedName("support_email")
  val supportEmail: String? = null

  @SerializedName("taplytics_enabled")
  val taplyticsEnabled: Boolean? = null

  @SerializedName("threaded_comments_enabled")
  val threadedCommentsEnabled: Boolean? = null

  @SerializedName("twitter_url")
  val twitterUrl: Any? = null

  @SerializedName("url_icons")
  val urlIcons: UrlIcons? = null

  @SerializedName("walkthrough")
  val walkthrough: Walkthrough? = null

  @SerializedName("web_registration_enabled")
  val webRegistrationEnabled: Boolean? = null

  @SerializedName("white_label")
  val whiteLabel: Boolean? = null

  @SerializedName("youtube_url")
  val youtubeUrl: Any? = null

  class Analytics {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("url")
    val url: String? = null

  }

  class AppIcons {
    @SerializedName("120x120")
    val x120: String? = null

    @SerializedName("152x152")
    val x152: String? = null

    @SerializedName("167x167")
    val x167: String? = null

    @SerializedName("180x180")
    val x180: String? = null

    @SerializedName("57x57")
    val x57: String? = null

    @SerializedName("76x76")
    val x76: String? = null

  }

  /**
   * These keys are camelCase, unlike the snake_case keys at top level, and Gson matches names
   * case-sensitively, so the annotations must keep this exact casing; values stay strings and any
   * colour parsing is left to readers.
   */
  class Colors {
    @SerializedName("postBackground")
    val postBackground: String? = null

    @SerializedName("postDetail")
    val postDetail: String? = null

    @SerializedName("postText")
    val postText: String? = null

    @SerializedName("postTint")
    val postTint: String? = null

    @SerializedName("topBarBackground")
    val topBarBackground: String? = null

    @SerializedName("topBarText")
    val topBarText: String? = null

    @SerializedName("topBarTint")
    val topBarTint: String? = null

    @SerializedName("wallBackground")
    val wallBackground: String? = null

    @SerializedName("wallDetail")
    val wallDetail: String? = null

    @SerializedName("wallText")
    val wallText: String? = null

    @SerializedName("wallTint")
    val wallTint: String? = null

  }

  class EmailConfirmationCaptcha {
    @SerializedName("enabled")
    val enabled: Boolean? = null

    @SerializedName("sitekey")
    val sitekey: String? = null

  }

  class Hashtags {
    @SerializedName("enabled")
    val enabled: Boolean? = null

  }

  class HomeNavigationItem {
    @SerializedName("type")
    val type: String? = null

  }

  /**
   * Carries product and subscription lists both at this level and inside the android block, and
   * several lists have untyped Any? elements where only the array shape is fixed.
   */
  class Iap {
    @SerializedName("android")
    val android: Android? = null

    @SerializedName("ios")
    val ios: Ios? = null

    @SerializedName("premium_products")
    val premiumProducts: List<Any?>? = null

    @SerializedName("premium_subscriptions")
    val premiumSubscriptions: List<String>? = null

    @SerializedName("products")
    val products: List<Any?>? = null

    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>? = null

    class Android {
      @SerializedName("products")
      val products: List<Any?>? = null

      @SerializedName("subscriptions")
      val subscriptions: List<String>? = null

    }

    class Ios {
      @SerializedName("free_app_restore_purchases")
      val freeAppRestorePurchases: Boolean? = null

    }

    /**
     * Ties one subscription entry, with its numeric id and name, to per-platform store entries;
     * the Android and iOS entries are typed, while web entries and the display text fields stay
     * untyped.
     */
    class Subscription {
      @SerializedName("android_subscriptions")
      val androidSubscriptions: List<AndroidSubscription>? = null

      @SerializedName("cta")
      val cta: Any? = null

      @SerializedName("description")
      val description: Any? = null

      @SerializedName("icon_url")
      val iconUrl: Any? = null

      @SerializedName("id")
      val id: Int? = null

      @SerializedName("ios_subscriptions")
      val iosSubscriptions: List<IosSubscription>? = null

      @SerializedName("name")
      val name: String? = null

      @SerializedName("title")
      val title: Any? = null

      @SerializedName("web_subscriptions")
      val webSubscriptions: List<Any?>? = null

      class AndroidSubscription {
        @SerializedName("package_name")
        val packageName: String? = null

        @SerializedName("subscription_id")
        val subscriptionId: String? = null

      }

      class IosSubscription {
        @SerializedName("bundle_id")
        val bundleId: String? = null

        @SerializedName("product_id")
        val productId: String? = null

      }
    }
  }

  class Leaderboards {
    @SerializedName("enabled")
    val enabled: Boolean? = null

  }

  /**
   * All three entries share the PrivacyPolicy shape of a url plus an integer version, so
   * onboarding and terms are read exactly like the privacy policy.
   */
  class Legal {
    @SerializedName("onboarding")
    val onboarding: PrivacyPolicy? = null

    @SerializedName("privacy_policy")
    val privacyPolicy: PrivacyPolicy? = null

    @SerializedName("terms_conditions")
    val termsConditions: PrivacyPolicy? = null

    class PrivacyPolicy {
      @SerializedName("url")
      val url: String? = null

      @SerializedName("version")
      val version: Int? = null

    }
  }

  /**
   * Implements SubscriptionScope by overriding its restriction list with the parsed array, so this
   * block can be passed wherever a SubscriptionScope is expected; a missing key yields null, not
   * an empty list.
   */
  class Livestream : SubscriptionScope {
    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null

  }

  class LivestreamChat {
    @SerializedName("heartbeat_interval")
    val heartbeatInterval: Int? = null

    /**
     * A separate user limit also exists at top level as max_chat_users; the two are parsed
     * independently and nothing here reconciles them.
     */
    @SerializedName("max_users")
    val maxUsers: Int? = null

  }

  /**
   * The JSON key is the upper-case HD, and hD only mirrors it; Gson reads the key from the
   * annotation, not from the property name.
   */
  class LivestreamingUrls {
    @SerializedName("HD")
    val hD: String? = null

  }

  /**
   * Versions arrive as strings per platform, so comparing them against the running app's version
   * requires parsing them first.
   */
  class MinSupportedVersion {
    @SerializedName("android")
    val android: String? = null

    @SerializedName("ios")
    val ios: String? = null

  }

  /**
   * The ids in one entry differ in JSON type: folder_id is read as a number, while
   * archive_folder_id and wall_id are read as strings.
   */
  class Navigation {
    @SerializedName("archive_folder_id")
    val archiveFolderId: String? = null

    @SerializedName("folder_id")
    val folderId: Int? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("wall_id")
    val wallId: String? = null

  }

  /**
   * The nested config keys are camelCase, unlike the rest of the payload, and must stay that way
   * in the annotations for Gson to match them.
   */
  class Notifications {
    @SerializedName("firebase_config")
    val firebaseConfig: FirebaseConfig? = null

    class FirebaseConfig {
      @SerializedName("apiKey")
      val apiKey: String? = null

      @SerializedName("appId")
      val appId: String? = null

      @SerializedName("messagingSenderId")
      val messagingSenderId: String? = null

      @SerializedName("projectId")
      val projectId: String? = null

    }
  }

  /**
   * The key mobile_redirect_uri is read into redirectUri, so the property name does not match the
   * JSON key; scopes arrive as a JSON array of strings rather than as one joined string.
   */
  class OpenIdConnect {
    @SerializedName("button_label")
    val buttonLabel: String? = null

    @SerializedName("callback_uri")
    val callbackUri: String? = null

    @SerializedName("client_id")
    val clientId: String? = null

    @SerializedName("client_secret")
    val clientSecret: String? = null

    @SerializedName("enabled")
    val enabled: Boolean? = null

    @SerializedName("host")
    val host: String? = null

    @SerializedName("mobile_redirect_uri")
    val redirectUri: String? = null

    @SerializedName("scopes")
    val scopes: List<String>? = null

  }

  class PasswordValidations {
    @SerializedName("min_length")
    val minLength: Int? = null

  }

  /**
   * Android products are typed as strings, while iOS entries stay untyped, so the two lists cannot
   * be handled the same way without type checks.
   */
  class Products {
    @SerializedName("android")
    val android: List<String>? = null

    @SerializedName("ios")
    val ios: List<Any?>? = null

  }

  class Pubnub {
    @SerializedName("channel_chat")
    val channelChat: String? = null

    @SerializedName("channel_chat_limiter")
    val channelChatLimiter: String? = null

    @SerializedName("channel_control")
    val channelControl: String? = null

    @SerializedName("channel_control_v2")
    val channelControlV2: String? = null

    @SerializedName("channel_livestream")
    val channelLivestream: String? = null

    @SerializedName("channel_presence")
    val channelPresence: String? = null

    @SerializedName("prefix")
    val prefix: String? = null

    @SerializedName("subscribe_key")
    val subscribeKey: String? = null

  }

  class Pwa {
    @SerializedName("enabled")
    val enabled: Boolean? = null

  }

  class StoreUrls {
    @SerializedName("app_store")
    val appStore: String? = null

    @SerializedName("play_store")
    val playStore: String? = null

  }

  class SubscriptionNudges {
    @SerializedName("web_desktop_sidebar")
    val webDesktopSidebar: WebDesktopSidebar? = null

    class WebDesktopSidebar {
      @SerializedName("button_label")
      val buttonLabel: String? = null

      @SerializedName("enabled")
      val enabled: Boolean? = null

      @SerializedName("subtitle")
      val subtitle: String? = null

      @SerializedName("title")
      val title: String? = null

    }
  }

  /**
   * Each platform key has its own Image entry, so a platform absent from the payload leaves only
   * that entry null.
   */
  class UrlIcons {
    @SerializedName("facebook")
    val facebook: Image? = null

    @SerializedName("instagram")
    val instagram: Image? = null

    @SerializedName("linkedin")
    val linkedin: Image? = null

    @SerializedName("reddit")
    val reddit: Image? = null

    @SerializedName("soundcloud")
    val soundcloud: Image? = null

    @SerializedName("spotify")
    val spotify: Image? = null

    @SerializedName("tiktok")
    val tiktok: Image? = null

    @SerializedName("twitter")
    val twitter: Image? = null

    /**
     * The 2x and 3x keys start with digits and so are read into x2 and x3, while original uses its
     * plain key.
     */
    class Image {
      @SerializedName("original")
      val original: String? = null

      @SerializedName("2x")
      val x2: String? = null

      @SerializedName("3x")
      val x3: String? = null

    }
  }

  class Walkthrough {
    @SerializedName("enabled")
    val enabled: Boolean? = null

    @SerializedName("finish_button_deeplink")
    val finishButtonDeeplink: String? = null

    @SerializedName("finish_button_text")
    val finishButtonText: String? = null

    /**
     * Kept in JSON array order; each step also carries a position, and nothing here sorts by it,
     * so readers that need position order must sort the steps themselves.
     */
    @SerializedName("walkthrough_steps")
    val walkthroughSteps: List<WalkthroughStep>? = null

    class WalkthroughStep {
      @SerializedName("content")
      val content: String? = null

      @SerializedName("id")
      val id: Int? = null

      @SerializedName("image")
      val image: Image? = null

      @SerializedName("mandatory")
      val mandatory: Boolean? = null

      @SerializedName("needs_confirmation")
      val needsConfirmation: Boolean? = null

      @SerializedName("position")
      val position: Int? = null

      @SerializedName("title")
      val title: String? = null

      class Image {
        @SerializedName("id")
        val id: Int? = null

        /**
         * The map keys are the JSON object's own keys, so the set of versions is open and looked
         * up by name; Gson builds the map with insertion order kept.
         */
        @SerializedName("versions")
        val versions: Map<String, ImageVersion>? = null

        /**
         * The address is split into base_url and extension, so building a full image address from
         * them is left to the reader; width and height are parsed as Int.
         */
        class ImageVersion {
          @SerializedName("base_url")
          val baseUrl: String? = null

          @SerializedName("extension")
          val extension: String? = null

          @SerializedName("height")
          val height: Int? = null

          @SerializedName("mime_type")
          val mimeType: String? = null

          @SerializedName("width")
          val width: Int? = null

        }
      }
    }
  }
}
