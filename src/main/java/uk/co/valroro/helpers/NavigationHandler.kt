/*
 * Routes navigation requests for one FragmentActivity. In-app screens are opened through the
 * activity's NavController, using argument bundles built by each target's factory. Separate
 * screens are launched as activities from explicit intents. Each call looks up the NavController
 * again, and when that lookup gives null the navigation is skipped without an error. The companion
 * builds an instance by taking PushNotificationDeepLink from the singleton Hilt component through
 * the Dependencies entry point, so a handler can be made for any activity without field injection.
 */
package uk.co.valroro.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import uk.co.valroro.activity.MagicLinkCodeActivity
import uk.co.valroro.activity.MagicLinkEmailActivity
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.activity.PasswordresetActivity
import uk.co.valroro.activity.StartupActivity
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.INavigationHandler
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.domain.account.EditAccountActivity
import uk.co.valroro.domain.article.ArticleFragment
import uk.co.valroro.domain.events.EventViewFragment
import uk.co.valroro.domain.friendsandfollowers.FriendsListType
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment
import uk.co.valroro.domain.groupInfo.GroupInfoFragment
import uk.co.valroro.domain.image.ImageViewActivity
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.domain.messages.ConversationMembersFragment
import uk.co.valroro.domain.music.trackview.MusicTrackFragment
import uk.co.valroro.domain.post.CommentType
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.register.RegisterUserActivity
import uk.co.valroro.domain.search.SearchArticlesFragment
import uk.co.valroro.domain.search.SearchMembersFragment
import uk.co.valroro.domain.video.PostVideoPlayerFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment
import uk.co.valroro.feature.archive.ui.ArchiveViewModel
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.CircularReveal
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.navigation.navigateTo

@ActivityScoped
class NavigationHandler(
    private val activity: FragmentActivity,
    private val pushNotificationDeepLink: PushNotificationDeepLink
) : INavigationHandler {

    /**
     * Looked up on each call rather than cached, so it follows whatever controller the activity
     * hosts at that moment; a null result turns every navigation call below into a no-op.
     */
    fun getNavController(): NavController? = activity.findNavController2()

    fun popBackStack() {
        getNavController()?.popBackStack()
    }

    fun selectBottomNavigationHome() {
        // Finds view R.id.g1 in the activity's current layout and sets its selected item to
        // R.id.T4; when the layout has no such view, only a warning is logged and nothing changes.
        val bottomNavView = activity.findViewById<BottomNavigationView>(R.id.g1)
        if (bottomNavView != null) {
            bottomNavView.selectedItemId = R.id.T4
        } else {
            Timber.w("Bottom Navigation is NULL")
        }
    }

    fun startMainActivityDefault() = startMainActivity()

    fun startMainActivity(deepLinkArguments: DeepLinkArguments? = null) {
        // NEW_TASK together with CLEAR_TASK starts MainActivity.EntryPoint as the root of a fresh
        // task and drops every activity of the old task, the caller included.
        val intent = Intent(activity, MainActivity.EntryPoint::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The deep link arguments, which may be null, are handed to PushNotificationDeepLink to
        // attach to the intent before it is sent.
        pushNotificationDeepLink.putArguments(intent, deepLinkArguments)
        activity.startActivity(intent)
    }

    /**
     * Popping before navigating makes the feed take the place of the top entry instead of stacking
     * above it, so Back skips the replaced screen; a null user leaves the stack untouched.
     */
    fun replaceWithWall(user: String?) {
        getNavController()?.let { navController ->
            if (user != null) {
                val args = WallFragmentV2.newFeedArgs(user)
                navController.popBackStack()
                navController.navigateTo(R.id.o, args)
            }
        }
    }

    fun restartStartup() {
        val intent = Intent(activity, StartupActivity.EntryPoint::class.java)
        // The result is set before finishAffinity so an activity that started this one for a
        // result receives a cancel; then every activity of this affinity in the task is finished
        // and startup begins again.
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finishAffinity()
        activity.startActivity(intent)
    }

    override fun startAccountActivity() {
        // Returns early when the current destination is already R.id.G7, so repeated calls do not
        // stack another copy; otherwise R.id.x opens with WallFragmentV2.newAccountArgs().
        val isAlreadyOnAccount = getNavController()?.currentDestination?.id == R.id.G7
        if (isAlreadyOnAccount) {
            return
        }
        getNavController()?.navigateTo(R.id.x, WallFragmentV2.newAccountArgs())
    }

    override fun startFriendAccountActivity(user: Long?, isNewAccount: Boolean, status: String?) {
        // A friend's account counts as already open only when the destination id matches and its
        // back stack entry records this user's id; a null user compares as the string "null".
        val isAlreadyOnAccount = getNavController()?.currentDestination?.id == R.id.G7
        val isOnFriendAccount = getNavController()?.currentBackStackEntry?.savedStateHandle?.get<String>(SHOWN_USER_KEY) == user.toString()
        if (isAlreadyOnAccount && isOnFriendAccount) {
            return
        }
        // A null user reaches the wall as an empty string.
        getNavController()?.navigateTo(R.id.x, WallFragmentV2.newFriendArgs(user?.toString() ?: "", isNewAccount, status))
        // The back stack entry holds the shown user's id, checked above on the next call
        getNavController()?.currentBackStackEntry?.savedStateHandle?.set(SHOWN_USER_KEY, user?.toString())
    }

    /**
     * Two null ids count as equal, so a null id with a null loggedId opens the own account; for
     * example, id 5 with loggedId 7 opens the friend account for 5.
     */
    fun openAccountOrFriend(id: Long?, loggedId: Long?) {
        if (id == loggedId) {
            startAccountActivity()
        } else {
            startFriendAccountActivity(id)
        }
    }

    fun openEmptyDestination() {
        getNavController()?.navigateTo(R.id.r, Bundle.EMPTY)
    }
    fun openSecondaryDestination() {
        getNavController()?.navigateTo(R.id.B)
    }
    fun openDefaultDestination() {
        getNavController()?.navigateTo(R.id.q)
    }
    fun openFallbackDestination() {
        getNavController()?.navigateTo(R.id.z)
    }
    fun openEvent(eventId: String) {
        getNavController()?.navigateTo(R.id.j, EventViewFragment.createArguments(eventId))
    }
    fun openChat(conversationId: Long, userName: String = "") {
        getNavController()?.navigateTo(R.id.l, ChatFragment.createArguments(conversationId, userName))
    }
    fun openCircularReveal(x: Int, y: Int) {
        getNavController()?.navigateTo(R.id.m, CircularReveal.createArguments(x, y))
    }
    fun openImageGallery(url: List<String>, position: Int, isDarkColorBg: Boolean = false) {
        startActivityForClass(
            cls = ImageViewActivity::class.java,
            extras = ImageViewActivity.createImageListArgs(
                url = ArrayList(url),
                index = position,
                showClose = isDarkColorBg
            )
        )
    }

    fun openImageView(image: Image) {
        startActivityForClass(
            cls = ImageViewActivity::class.java,
            extras = ImageViewActivity.createSingleImageArgs(image)
        )
    }

    fun openWall(userId: String?) {
        // A null user id is ignored instead of opening a feed with no user.
        if (userId != null) getNavController()?.navigateTo(R.id.o, WallFragmentV2.newFeedArgs(userId))
    }

    fun openSearchResults(query: String) {
        // Uses NavController.navigate with the argument keys written inline rather than a factory,
        // so these keys must match what the destination reads.
        getNavController()?.navigate(R.id.T9, bundleOf("WALL_TYPE" to "SEARCH_RESULT", "ARG_GROUP_KEY" to query))
    }

    fun openScheduledWall() {
        getNavController()?.navigate(R.id.P9, bundleOf("WALL_TYPE" to "SCHEDULED"))
    }

    fun openSearchArticles(query: String?, sessionId: String) {
        getNavController()?.navigateTo(R.id.y, SearchArticlesFragment.createArgs(query, sessionId))
    }
    fun openSearchMembers(query: String?, sessionId: String) {
        getNavController()?.navigateTo(R.id.A, SearchMembersFragment.createArguments(query, sessionId))
    }
    fun openMusicTrack(album: MusicAlbum) {
        getNavController()?.navigateTo(R.id.u, MusicTrackFragment.createArguments(album))
    }
    fun openLikesMembers(postId: String?, ownerAuthor: String?) {
        // Nothing happens when postId is null; destination R.id.s serves the likes, event and
        // group member lists, told apart by MembersType.
        postId?.let { getNavController()?.navigateTo(R.id.s, MembersFragment.createArgs(postId, MembersFragment.MembersType.LIKES, ownerAuthor)) }
    }
    fun openGroupInfo(group: Group) {
        getNavController()?.navigateTo(R.id.p, GroupInfoFragment.createArguments(group))
    }
    fun openEventMembers(eventId: String, authorId: String?) {
        getNavController()?.navigateTo(R.id.s, MembersFragment.createArgs(eventId, MembersFragment.MembersType.EVENT, authorId))
    }
    fun openConversationMembers(members: List<Friend>) {
        getNavController()?.navigateTo(R.id.f, ConversationMembersFragment.createArguments(members))
    }
    fun openWallImmersive(userId: String?) {
        if (userId != null) getNavController()?.navigateTo(R.id.F, WallPagerImmersiveFragment.createArgs(userId))
    }
    fun openEditAccount(customValues: ArrayList<CustomValue>, customFields: ArrayList<CustomUserField>) {
        getNavController()?.navigateTo(R.id.i, EditAccountActivity.buildArguments(customValues, customFields))
    }
    /**
     * Post comments get an empty title, and showAsKeyboard decides whether the screen scrolls
     * straight to the comments section.
     */
    fun openPostComments(id: Long, showAsKeyboard: Boolean) {
        getNavController()?.navigateTo(
            R.id.g,
            CommentsFragmentV2.createArguments(
                postId = id,
                commentId = null,
                scrollToCommentsSection = showAsKeyboard,
                title = "",
                commentType = CommentType.POST
            )
        )
    }

    /**
     * Article comments always scroll to the comments section and pass authorId as the title
     * argument.
     */
    fun openArticleComments(id: Long, authorId: String?) {
        getNavController()?.navigateTo(
            R.id.g,
            CommentsFragmentV2.createArguments(
                postId = id,
                commentId = null,
                scrollToCommentsSection = true,
                title = authorId,
                commentType = CommentType.ARTICLE
            )
        )
    }

    fun openArchiveFolder(archiveTag: String?, folderId: Long, isOfflineFolder: Boolean = false, isRootFolder: Boolean = false, origin: String? = null) {
        val args = ArchiveFolderFragment.buildArguments(archiveTag, folderId, isOfflineFolder, isRootFolder, origin)

        // A null bundle from buildArguments marks unusable inputs: an error built from the same
        // values is logged and navigation goes to R.id.C7 with no arguments instead of the folder.
        if (args == null) {
            val exception = ArchiveViewModel.buildInvalidInputError(folderId, archiveTag, isOfflineFolder, origin)
            Timber.e(exception)
            getNavController()?.navigateTo(R.id.C7, null)
            return
        }

        getNavController()?.navigateTo(R.id.d, args)
    }

    fun openFriendsPager(userId: Long, username: String, tab: FriendsListType) {
        getNavController()?.navigateTo(R.id.n, FriendsPagerFragment.createArguments(userId, username, tab))
    }

    fun openMembers(groupKey: String?, preOpenRequests: Boolean = false, ownerId: String? = null) {
        groupKey?.let { groupId ->
            val warnType = if (preOpenRequests) MembersFragment.MembersType.REQUESTS else null
            getNavController()?.navigateTo(
                R.id.s,
                MembersFragment.createArgs(
                    groupId = groupId,
                    warnType = warnType ?: MembersFragment.MembersType.GROUP,
                    ownerId = ownerId
                )
            )
        }
    }

    fun openMagicLinkCode(email: String) {
        startActivityForClass(MagicLinkCodeActivity::class.java, MagicLinkCodeActivity.createArgs(email))
    }

    fun openMagicLinkEmail() = startActivityForClass(MagicLinkEmailActivity::class.java, null)

    fun openFolderPlayback() {
        startActivityForClass(FolderPlaybackActivity::class.java, null)
    }

    fun openArticle(fileId: Long, isUnlocked: Boolean, articleNameForInAppRating: String, screenUrl: String?) {
        getNavController()?.navigateTo(R.id.e, ArticleFragment.createArgs(fileId, isUnlocked, articleNameForInAppRating, screenUrl))
    }

    fun openWebView(args: WebViewFragment.Args) {
        val extras = WebViewFragment.createArgs(args)
        getNavController()?.navigateTo(R.id.G, extras)
    }

    fun openPasswordReset(licenseId: String?) {
        startActivityForClass(PasswordresetActivity::class.java, PasswordresetActivity.createArgs(licenseId))
    }

    fun openRegisterUser(isEmailPassword: Boolean) {
        startActivityForClass(RegisterUserActivity.EntryPoint::class.java, bundleOf("FORCE_LOGIN_PASSWORD" to isEmailPassword))
    }

    fun openPostVideo(videoId: String, postId: String, isFirstPage: Boolean) {
        getNavController()?.navigateTo(R.id.D, PostVideoPlayerFragment.createArguments(videoId, postId, isFirstPage))
    }

    fun openNotificationSettings() {
        // Opens the system's notification settings for this package using the raw action and extra
        // strings; ActivityNotFoundException is not caught here, so it reaches the caller when
        // nothing handles the action.
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        activity.startActivity(intent)
    }

    fun openExternalUrl(url: String): Boolean {
        // Returns true once an app has accepted the VIEW intent. When no app can handle the URI,
        // an info dialog is shown and false is returned.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            DialogHelper.showInfoDialog(
                context = activity,
                title = activity.getString(R.string.w5),
                message = activity.getString(R.string.x5),
                positiveLabel = activity.getString(R.string.C3)
            )
            return false
        }
    }

    fun startActivityForClass(
        cls: Class<*>,
        extras: Bundle?,
        isFinishing: Boolean = false
    ) {
        // With isFinishing, CLEAR_TASK and NEW_TASK make the target the only activity of a new
        // task. Extras are copied only when they are non-null.
        val intent = Intent(activity, cls).apply {
            if (isFinishing) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            if (extras != null) putExtras(extras)
        }
        activity.startActivity(intent)
        // The current activity is finished after its exit transition rather than at once.
        if (isFinishing) activity.finishAfterTransition()
    }

    override fun startMusicPagerActivity() {
        getNavController()?.navigateTo(R.id.t)
    }

    companion object {
        /**
         * Key under which startFriendAccountActivity stores the shown user's id in the current
         * back stack entry's SavedStateHandle.
         */
        private const val SHOWN_USER_KEY = "shown_user_id"

        /**
         * Same as create, kept as a second name for callers.
         */
        fun from(activity: FragmentActivity): NavigationHandler = create(activity)

        fun create(activity: FragmentActivity): NavigationHandler {
            // Reads from the application's singleton component, so this works whether or not Hilt
            // injects the activity; each call builds a new handler instead of sharing one.
            val navHandlerDependencies = EntryPoints.get(
                activity.applicationContext,
                Dependencies::class.java
            )
            return NavigationHandler(
                activity = activity,
                pushNotificationDeepLink = navHandlerDependencies.getPushNotificationDeepLink()
            )
        }
    }

    /**
     * Hilt entry point on the singleton component that exposes the single dependency the handler
     * needs.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getPushNotificationDeepLink(): PushNotificationDeepLink
    }
}
