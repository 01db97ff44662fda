/*
 * Maps a deep link path to the kind of destination it opens. The first path segment is matched,
 * ignoring case, against each constant's list of accepted segments, so one destination can answer
 * to several spellings.
 */
package uk.co.valroro.disciple.core.deeplink

import java.util.Locale

/**
 * What a deep link opens. A link to another web site (an absolute http(s) url) is [HTTP]; an
 * in-app link is typed by its first path segment, e.g. "/posts/5" is [POSTS] and
 * "search?query=x" is [SEARCH]. Anything else is [UNKNOWN].
 */
enum class DeepLinkRequestType(vararg val segments: String) {
    LIVE("live"),
    /**
     * HTTP and UNKNOWN have no segments, so create returns them only through its own checks, never
     * through a segment match.
     */
    HTTP,
    POSTS("posts"),
    WALLS("walls"),
    ONEFEED("onefeed"),
    FAN_WALLS("fan_walls", "fanwalls"),
    GROUPS("groups"),
    IMMERSIVE("immersive"),
    PURCHASES_PREMIUM("purchases_premium", "purchases", "premium"),
    PROFILE("profile"),
    MUSIC("music"),
    ARCHIVE("archive"),
    EVENTS("events"),
    FRIENDS("friends"),
    MESSAGES("messages"),
    MEMBERS("members"),
    ARTICLES("articles"),
    HASH_TAGS("hash_tags", "hashtags"),
    USERS("users"),
    GROUP_DASHBOARD("group_dashboard"),
    LANDING_SECTION("landing_section", "landing"),
    SEARCH("search"),
    SEARCH_MEMBERS("search_members"),
    WALKTHROUGH("walkthrough"),
    COURSE("course"),
    COURSES("courses"),
    LOGIN_PASSWORD("login_password"),
    UNKNOWN;

    companion object {
        fun create(path: DeepLinkPath): DeepLinkRequestType {
            if (path is DeepLinkPath.Absolute) {
                return HTTP
            }
            // Locale.ROOT makes "Posts" match "posts" whatever the device language is; no first
            // segment gives UNKNOWN.
            val segment = path.safeParamNoQuery(0)?.lowercase(Locale.ROOT)
                ?: return UNKNOWN
            // The first constant in declaration order that lists the segment wins: "fanwalls"
            // gives FAN_WALLS and "purchases" gives PURCHASES_PREMIUM.
            return values().firstOrNull { segment in it.segments } ?: UNKNOWN
        }
    }
}
