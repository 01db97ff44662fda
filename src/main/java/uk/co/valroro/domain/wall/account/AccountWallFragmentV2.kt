/*
 * Base screen for an account wall on top of WallFragmentV2. It reads the wall type and a
 * friend-request flag from the fragment arguments, and it casts the shared vm to
 * AccountWallFragmentV2VM, so a view model of any other type throws ClassCastException. In
 * onViewCreated it creates a Snackbars helper for the current view and subscribes the view model's
 * subjects to the navigation and UI handlers below. onResume then asks the view model to refresh
 * the account, and onDestroyView drops the snackbar references that showError relies on.
 */
package uk.co.valroro.domain.wall.account

import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.sentry.Sentry
import java.lang.ref.WeakReference
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.conversation.model.Conversation
import uk.co.valroro.disciple.databinding.WallAccountFragmentV2Binding
import uk.co.valroro.domain.friendsandfollowers.FriendsListType
import uk.co.valroro.domain.wall.ActionBarSettings
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.WallType
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.upload.data.extractMessage
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.snackbarsOf
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.SubscriberScope
import uk.co.valroro.kernel.subscribeField
import uk.co.valroro.kernel.subscribeFieldRef
import uk.co.valroro.theme.widget.themeFromActivity
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.widgets.account.BadgeData

abstract class AccountWallFragmentV2 : WallFragmentV2() {

    companion object {
        private const val ARG_WALL_TYPE = "WALL_TYPE"
        private const val ARG_REQUEST_FRIENDSHIP_ON_START = "REQUEST_FRIENDSHIP_ON_START"
    }

    private val accountBinding by viewBinding(WallAccountFragmentV2Binding::bind)

    /**
     * Weak handle that showError reads. It is lateinit, so touching it before the first
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var snackbars: WeakReference<Snackbars>
    /**
     * Holds the strong reference that keeps the weakly referenced Snackbars alive while the view
     * exists.
     */
    private var snackbarsHelper: Snackbars? = null
    /**
     * Resolves to false when there are no arguments or the key is absent.
     */
    private val requestFriendshipOnStart: Boolean by lazy { arguments?.getBoolean(ARG_REQUEST_FRIENDSHIP_ON_START) ?: false }

    val filePicker: PickFile = pickImage()

    override val layoutResId: Int
        get() = R.layout.wall_account_fragment_v2

    /**
     * WallType.valueOf throws IllegalArgumentException when the stored string matches no enum
     * constant.
     */
    override val wallType: WallType by lazy {
        WallType.valueOf(arguments?.getString(ARG_WALL_TYPE) ?: "ACCOUNT") // Default type is account, if not specified
    }

    /**
     * The edit-profile lambda reads the field values and custom values when the item is clicked,
     * not when the menu is built. Each item's visibility follows the matching flag in
     * actionBarSettings.
     */
    override fun setActionBarSettings(actionBarSettings: ActionBarSettings) {
        val toolbar = accountBinding.toolbar
        actionBarSettings.applyToToolbar(toolbar)

        val wallViewModel = vm as AccountWallFragmentV2VM
        maybeAddMenuItem(
            R.id.menu_edit_profile,
            R.string.edit_profile,
            R.drawable.ic_edit_profile
        ) { openMemberLists(wallViewModel.getFieldsValue(), wallViewModel.getAccountCustomValues()) }
            .setVisible(actionBarSettings.showEditProfileButton)

        maybeAddMenuItem(
            R.id.menu_settings,
            R.string.settings,
            R.drawable.ic_settings
        ) { openHome() }
            .setVisible(actionBarSettings.showCog)
    }

    /**
     * After clear(), snackbars.get() returns null, so an upload error arriving later shows no
     * snackbar but still resets the loader.
     */
    override fun onDestroyView() {
        snackbars.clear()
        snackbarsHelper = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the account data is reloaded whenever the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        (vm as AccountWallFragmentV2VM).refreshAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INITIALIZE FIELDS===============================
        snackbarsHelper = Snackbars(view)
        // The weak reference only stays populated while snackbarsHelper holds the instance.
        snackbars = WeakReference(snackbarsHelper)
        // ================================================

        (vm as AccountWallFragmentV2VM).let { vm ->
            val pipe = vm.messagePipe
            // VIEW scope ties every subscription below to the view lifecycle. Events arriving
            // after the view is gone are not delivered to these handlers, which read accountBinding.
            val scope = SubscriberScope.VIEW
            subscribeFieldRef(scope, vm.getNameClickSubject(), ::openFollowings, pipe)
            subscribeFieldRef(scope, vm.getAuthorMenuSubject(), ::openFollowers, pipe)
            subscribeField(scope, vm.getAccountSelectSubject(), { imageClicked() }, pipe)
            subscribeFieldRef(scope, vm.getFieldValueSubject(), ::openUrlIcon, pipe)
            subscribeFieldRef(scope, vm.getUploadProgressSubject(), ::setLoaderProgress, pipe)
            subscribeField(scope, vm.getAvatarUploadedSubject(), { hideLoader() }, pipe)
            // The !! throws a NullPointerException if the upload error subject delivers null.
            subscribeField(scope, vm.getUploadErrorSubject(), { showError(it!!) }, pipe)
            subscribeFieldRef(scope, vm.getUserIdSubject(), ::openConversation, pipe)
            subscribeFieldRef(scope, vm.getCustomFieldSubject(), ::openMembersDirectory, pipe)
            subscribeFieldRef(scope, vm.getFieldUpdateSubject(), ::showToast, pipe)
            subscribeFieldRef(scope, vm.getProfileUpdateSubject(), ::showNotificationsDialog, pipe)
            subscribeField(scope, vm.getRefreshSubject(), { openFriendsList() }, pipe)
            subscribeFieldRef(scope, vm.getBadgeSubject(), ::showBadgeDialog, pipe)

            // Only the friend view model can send a request. This runs on every view creation
            // while the argument stays true, not just the first time.
            if (requestFriendshipOnStart && vm is FriendAccountWallFragmentV2VM)
                vm.sendFriendRequest()
        }
    }

    fun imageClicked() {
        // The upload starts only after the picker returns a single file. If nothing is picked, the
        // callback does not run.
        filePicker.single { documentFile ->
            (vm as AccountWallFragmentV2VM).uploadAvatar(documentFile)
        }
    }

    override fun onPostChange(wallOwnerId: String?) {
        super.onPostChange(wallOwnerId)
        // A null or empty owner id skips navigation, leaving only the superclass handling.
        if (!wallOwnerId.isNullOrEmpty()) {
            navigationHandler.openWall(wallOwnerId)
        }
    }

    // region navigation

    fun openConversation(user: Conversation) {
        // toLong() throws NumberFormatException if the conversation id is not numeric.
        NavigationHandler.create(requireActivity()).openChat(user.id.toLong())
    }

    fun openMemberLists(fields: ArrayList<CustomUserField>, categories: ArrayList<CustomValue>) {
        NavigationHandler.create(requireActivity()).openEditAccount(categories, fields)
    }

    fun openFollowers(user: Pair<String, String>) {
        // first is parsed as the numeric user id, and second is passed through unchanged.
        NavigationHandler.create(requireActivity()).openFriendsPager(user.first.toLong(), user.second, FriendsListType.FOLLOWERS)
    }

    fun openFollowings(user: Pair<String, String>) {
        NavigationHandler.create(requireActivity()).openFriendsPager(user.first.toLong(), user.second, FriendsListType.FOLLOWING)
    }

    fun openFriendsList() {
        NavigationHandler.create(requireActivity()).startMainActivityDefault()
    }

    fun openMembersDirectory(filterIdAndTitle: Pair<String, String>) {
        // The disposable goes into trash. Navigation to the empty destination happens only after
        // setFieldValue completes. On error, the exception goes to Sentry and the screen stays
        // where it is.
        trash.add(
            filtersDataSource
                .setFieldValue(filterIdAndTitle.first, filterIdAndTitle.second)
                .subscribe(
                    Action { NavigationHandler.create(requireActivity()).openEmptyDestination() },
                    Consumer { Sentry.captureException(it) }
                )
        )
    }

    fun openHome() {
        NavigationHandler.create(requireActivity()).openSecondaryDestination()
    }

    fun openUrlIcon(url: String) {
        NavigationHandler.create(requireActivity()).openWebView(
            WebViewFragment.Args(
                url = url,
                showToolbar = true
            )
        )
    }

    // endregion

    //region UI

    fun showError(e: Throwable) {
        // Hides the loader and resets it the same way hideLoader does. A message is shown only if
        // extractMessage returns non-null and the weak snackbar reference still resolves.
        with(accountBinding) {
            frame.visibility = View.GONE
            progress.progress = 0
            e.extractMessage()?.let {
                snackbars.get()?.showSnackbarNow(it)
            }
        }
    }

    fun hideLoader() {
        with(accountBinding) {
            frame.visibility = View.GONE
            progress.progress = 0
        }
    }

    fun setLoaderProgress(progress: Int) {
        with(accountBinding) {
            // Any positive value shows the frame. For example, 45 shows it with the bar at 45,
            // while 0 or a negative value hides it.
            frame.visibility = if (progress > 0) View.VISIBLE else View.GONE
            this.progress.progress = progress
        }
    }

    fun showBadgeDialog(badge: BadgeData) {
        // Scrolls the list back to the top before the badge dialog opens.
        accountBinding.recyclerView.scrollToPosition(0)
        createBadgeDialog(badge).show()
    }

    fun showNotificationsDialog(name: String) {
        // The name is formatted into the string resource first, and the result is then parsed as
        // compact-mode HTML. Markup in the name is therefore interpreted as well.
        val message =
            HtmlCompat.fromHtml(getString(R.string.accountProfileUpdate, name), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Only the positive button navigates, opening notification settings through the nav graph
        // action. The other button has no listener.
        DialogHelper.showInfoDialog(
            requireActivity(),
            getString(R.string.accountProfileUpdateHeader),
            message,
            getString(R.string.accountProfileUpdatePositive),
            getString(uk.co.valroro.lib.dialog.R.string.dialogStringRes1),
            positiveListener = { _, _ -> findNavController().navigate(R.id.action_account_to_notification_settings) }
        )
    }

    fun showToast(message: String) {
        // If snackbarsOf returns null, nothing is shown. Tint and background colours come from the
        // activity theme keys post_tint and post_background.
        snackbarsOf()?.showSnackbarWithCancel(
            requireView(),
            message,
            requireActivity().themeFromActivity().getColor("post_tint"),
            requireActivity().themeFromActivity().getColor("post_background")
        )
    }

    //endregion

    @AndroidEntryPoint
    class EntryPoint : Hilt_AccountWallFragmentV2_EntryPoint()

}
