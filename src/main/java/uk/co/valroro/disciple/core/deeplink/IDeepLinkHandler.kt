/*
 * The in-app destinations a deep link can open. Each method takes the id or query parsed from the
 * link, and the implementation decides how the screen is shown.
 */
package uk.co.valroro.disciple.core.deeplink

/**
 * Opens the in-app destinations a deep link points to (see DeepLinkExecutorImpl).
 * [selectTab] is true when the app was not running, so the home tab is selected first.
 */
interface IDeepLinkHandler {
    fun openArchive(id: Long, archiveSectionTag: String, selectTab: Boolean)
    fun openArticle(id: Long, selectTab: Boolean)
    fun openComment(postId: String, commentId: String, selectTab: Boolean)
    fun openEvent(id: Long, selectTab: Boolean)
    fun openEvents(selectTab: Boolean)
    fun openFM(fmId: Int, selectTab: Boolean)
    /**
     * Callers that leave out selectTab get false; this is the only method here with a default.
     */
    fun openFMConversation(id: Long, selectTab: Boolean = false)
    /**
     * Takes no selectTab, so the caller cannot ask for the home tab first.
     */
    fun openFriendsAndFollowersFollowers()
    fun openGroup(groupId: String, selectTab: Boolean)
    fun openGroupDashboard(selectTab: Boolean)
    fun openGroupImmersive(groupId: String, selectTab: Boolean)
    fun openLanding(selectTab: Boolean)
    /**
     * Here selectTab comes before the stream id, unlike the other methods, so positional callers
     * must keep this order.
     */
    fun openLive(selectTab: Boolean, streamId: String)
    fun openMembersDirectory(selectTab: Boolean)
    fun openMembersSearch(query: String, selectTab: Boolean)
    fun openMusicTrack(id: Long, selectTab: Boolean)
    fun openOneFeed(selectTab: Boolean)
    fun openPost(postId: String, selectTab: Boolean)
    fun openPremium(selectTab: Boolean)
    fun openSearch(query: String, selectTab: Boolean)
    /**
     * The url may be null; what happens then is up to the implementation.
     */
    fun openWebView(url: String?, selectTab: Boolean)
}
