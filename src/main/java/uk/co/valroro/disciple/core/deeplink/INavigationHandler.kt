/*
 * Activity launches a deep link may need that, unlike IDeepLinkHandler, take no selectTab flag.
 */
package uk.co.valroro.disciple.core.deeplink

/**
 * Starts the account and music screens a deep link may lead to.
 */
interface INavigationHandler {
    fun startAccountActivity()

    /**
     * Opens a member's account; [status] is a badge id to show on it when the link points to a
     * badge.
     */
    fun startFriendAccountActivity(user: Long?, isNewAccount: Boolean = false, status: String? = null)

    fun startMusicPagerActivity()
}
