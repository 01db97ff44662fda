/*
 * Shows the notification list under an optional banner that prompts the user to turn notifications
 * on, and lets the user mark every item seen with a timed undo snackbar. The header and activity
 * adapters share one ConcatAdapter, fed by view-model LiveData that is observed for the view's
 * lifetime. The enabled flag is read in onCreate and onPause and compared in onResume, so the code
 * can track whether the user changed the setting while away. Turning notifications on uses a
 * POST_NOTIFICATIONS runtime request on Tiramisu and later, and opens notification settings on
 * older versions.
 */
package uk.co.valroro.domain.notificationcentre

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.snackbar.Snackbar
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.repository.activities.NotificationActivity
import uk.co.valroro.disciple.databinding.ActivityNotificationCentreBinding
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler
import uk.co.valroro.lib.permission.attachPermissionRequestHandler
import uk.co.valroro.lib.permission.attachPermissionRequestToFragment
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
class NotificationCentreFragment : Hilt_NotificationCentreFragment() {

    private val binding: ActivityNotificationCentreBinding by viewBinding(ActivityNotificationCentreBinding::bind)
    private val viewModel: NotificationCentreFragmentVM by viewModels()
    private val headerAdapter = NotificationHeaderAdapter(
        ::notNowClicked,
        ::turnOnNotification,
    )
    private val activitiesAdapter = NotificationActivitiesAdapter { activity, position ->
        onActivityClicked(activity, position)
    }

    private var notificationsEnabled = false
    /**
     * Created during construction, and only on Tiramisu or later. On older versions it stays null,
     * and turnOnNotification falls back to opening notification settings.
     */
    private val permissionRequest: PermissionRequest? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> attachPermissionRequestToFragment(
            this, arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        )
        else -> null
    }

    /**
     * The lambda records the prompt as agreed and opens notification settings. handleResult in
     * turnOnNotification decides when it runs.
     */
    private val permissionRequestHandler: PermissionRequestHandler =
        attachPermissionRequestHandler {
            openNotificationSettingsClicked()
        }

    private lateinit var snackbars: Snackbars
    /**
     * Starts out already disposed, so the dispose calls made before the first snackbar do nothing.
     * It later holds the timer whose disposal dismisses the mark-all-seen snackbar.
     */
    private var markAllSeenDisposable: Disposable = Disposables.disposed()

    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var navigationHandler: NavigationHandler

    override fun getLayoutResId(): Int = R.layout.m

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the starting value for the comparison in onResume.
        notificationsEnabled = viewModel.areNotificationsEnabled()
    }

    override fun onDestroyView() {
        // Disposing fires the timer's doOnDispose, which dismisses any snackbar still showing
        // before the view is torn down.
        markAllSeenDisposable.dispose()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Re-read on pause, so onResume compares against the state just before the user left, for
        // example to open system settings.
        notificationsEnabled = viewModel.areNotificationsEnabled()
    }

    private fun notNowClicked() {
        viewModel.trackPromptSnoozed()
        headerAdapter.setBannerVisible(false)
        viewModel.dismissSettingsPrompt()
    }

    private fun onActivityClicked(activity: NotificationActivity, position: Int) {
        // Only the item at adapter position 0 is acted on. Clicks at any other position do
        // nothing.
        if (position == 0) {
            viewModel.markSeen(activity.id)

            // actionV2 is preferred, and action is used when it is null. The arguments are
            // executed through a navigation built from the current activity.
            activity.actionV2
                .let { it ?: activity.action }
                .let {  deepLinkArgumentsFactory.create(it, false) }
                .let {
                    deepLinkExecutor.execute(
                        DeepLinkNavigationImpl.create(requireActivity(), navigationHandler),
                        false,
                        it
                    )
                }
        }
    }

    private fun onMarkAllSeen(seen: NotificationCentreFragmentVM.MarkAllSeen) {
        // success is nullable, so it is compared with true. The error and the consumption are
        // handled separately, and onConsumed is invoked whatever the outcome.
        if (seen.success == true) {
            showMarkAllSeenSnackbar()
        }
        seen.throwable?.let { snackbars.showErrorSnackbar(it) }
        seen.onConsumed?.invoke()
    }

    private fun openNotificationSettingsClicked() {
        viewModel.trackPromptAgreed()
        navigationHandler.openNotificationSettings()
    }

    override fun onResume() {
        super.onResume()
        val isEnabledNow = viewModel.areNotificationsEnabled()
        // Banner visibility is worked out again on every resume.
        headerAdapter.setBannerVisible(viewModel.showPromptIfNeeded())
        // Track whether notifications were switched on or off while the screen was paused
        when {
            // For example, if notifications were off at pause and are on at resume,
            // trackPromptEnabled runs. If the setting is unchanged, nothing is tracked.
            isEnabledNow && !notificationsEnabled -> viewModel.trackPromptEnabled()
            !isEnabledNow && notificationsEnabled -> viewModel.trackPromptNotEnabled()
        }

        viewModel.refresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.refresh()
    }

    /**
     * Added at runtime to the toolbar menu and never shown as an action, so it sits in the
     * overflow.
     */
    private fun addMarkAllSeenMenuItem() = binding.toolbar.menu
        .add(Menu.NONE, R.id.i7, Menu.NONE, R.string.y3)
        .apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            setOnMenuItemClickListener {
                viewModel.markAllAsRead()
                true
            }
        }

    private fun showList(snackbars: Snackbars, list: EndlessList<NotificationActivity>) {
        setRefreshingState(false)
        // The empty check comes first, so an empty Error clears the adapter and shows no error. A
        // non-empty Error shows a snackbar and leaves the adapter contents as they were.
        when {
            list.list.isEmpty() -> activitiesAdapter.clear()
            list is EndlessList.Error -> list.error.exception?.let { snackbars.showErrorSnackbar(it) }
            else -> activitiesAdapter.setList(list)
        }
    }

    /**
     * Uses an indefinite duration, so dismissal depends on the timer set below, on the action, or
     * on the user.
     */
    private fun showMarkAllSeenSnackbar() = Snackbar
        .make(requireView(), getString(R.string.z3), Snackbar.LENGTH_INDEFINITE)
        .apply {
            val context = requireContext()
            setBackgroundTint(ThemeColor.POST_BACKGROUND.colorInt(context))
            setTextColor(ThemeColor.POST_TEXT.colorInt(context))
            setActionTextColor(ThemeColor.POST_DETAIL.colorInt(context))
            setAction(R.string.O5) {
                viewModel.undoMarkAllAsRead()
            }
            show()

            // Disposing the previous timer dismisses the earlier snackbar through its doOnDispose,
            // so only the newest one stays up.
            markAllSeenDisposable.dispose()
            // Undo stays available for 10 seconds, after which onSuccess dismisses this snackbar.
            markAllSeenDisposable = Single.timer(10, TimeUnit.SECONDS)
                .doOnDispose { dismiss() }
                .subscribeBy(
                    onError = {
                        Timber.d("Failed to cancel")
                    },
                    onSuccess = {
                        dismiss()
                    }
                )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMarkAllSeenMenuItem()
        binding.recyclerView.adapter = ConcatAdapter(
            headerAdapter,
            activitiesAdapter,
        )
        // Called on every view creation, including after the view is recreated.
        viewModel.resetUnreadActivitiesCounter()
        onRefresh()

        // Assigned before the observers are registered, because showList and onMarkAllSeen both
        // use it.
        snackbars = Snackbars(view)
        viewModel.activitiesState.observe(viewLifecycleOwner) {
            showList(snackbars, it)
        }
        headerAdapter.setBannerVisible(viewModel.showPromptIfNeeded())
        viewModel.markAllSeenState.observe(viewLifecycleOwner) { onMarkAllSeen(it) }
    }

    private fun turnOnNotification() {
        // Below Tiramisu the request is null and the elvis opens settings. Otherwise the result
        // goes to the handler, whose callback re-evaluates the banner.
        permissionRequest?.let { request ->
            request.launch { permissionResult ->
                permissionRequestHandler.handleResult(permissionResult) {
                    headerAdapter.setBannerVisible(viewModel.showPromptIfNeeded())
                }
            }
        } ?: openNotificationSettingsClicked()
    }

}
