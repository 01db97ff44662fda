/*
 * Attaches navigation behaviour to each Toolbar passed through the override scope. Once the
 * toolbar is attached to a window it looks up a NavController; if one is found, a destination
 * listener manages the icon and clicks go back or up. Otherwise the toolbar keeps its icon only
 * while the app's tasks report activities, and clicks go to the activity's back dispatcher. Lookup
 * and navigation failures are logged, not thrown.
 */
package uk.co.valroro.lib.navigationui

import android.app.ActivityManager
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnAttach
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import dagger.hilt.android.internal.managers.FragmentComponentManager
import timber.log.Timber
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.lib.navigationui.ToolbarExt.updateNavigationIcon

object ToolbarViewInterceptor {
    fun GenericOverrideScope.toggleNavControls() {
        entries.add(
            GenericEntry(
                expectedType = Toolbar::class.java,
                modify = { view, _ ->
                    if (view.isAttachedToWindow) {
                        loadNavController(view)
                    } else {
                        view.doOnAttach {
                            loadNavController(view)
                        }
                    }
                }
            )
        )
    }

    private fun toggleControlsOnDestinationChange(navController: NavController, view: Toolbar) {
        // Built from the whole graph, so its start destination is the top-level one that hides the
        // icon.
        val configuration: AppBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).build()

        // Each intercepted toolbar gets its own listener, holding that toolbar only weakly.
        navController.addOnDestinationChangedListener(
            (
                AppToolbarOnDestinationChangedListener(
                    view,
                    configuration
                )
                )
        )

        view.setNavigationOnClickListener {
            navigateBackOrUp(
                navController,
                configuration,
                it
            )
        }
    }

    private fun loadNavController(view: Toolbar) {
        try {
            val navController: NavController = view.findNavController()
            toggleControlsOnDestinationChange(navController, view)
        } catch (exception: IllegalStateException) {
            Timber.w(exception, "Failed to find nav controller")
            try {
                configureToolbar(view)
            } catch (exception: NullPointerException) {
                Timber.w(exception, "Failed to find activity")
            }
        }
    }

    private fun countActivities(context: Context): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return 0

        // Sums the activity counts over all the app's tasks; e.g. tasks with 1 and 2 activities
        // give 3. Returns 0 when the service isn't available.
        return manager.appTasks.sumBy {
            it.taskInfo.numActivities
        }
    }

    private fun configureToolbar(view: Toolbar) {
        // Keeps the current icon when the count is above 0; otherwise null, which removes the
        // icon.
        val navIcon = view.navigationIcon.takeIf { countActivities(view.context) > 0 }

        view.updateNavigationIcon(navIcon)

        view.setNavigationOnClickListener {
            val activity = FragmentComponentManager.findActivity(it.context)
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun navigateBackOrUp(navController: NavController, configuration: AppBarConfiguration, view: View ) {
        try {
            val activity = FragmentComponentManager.findActivity(view.context)

            // When the context resolves to a ComponentActivity the click goes to its back
            // dispatcher and navigateUp isn't reached; navigateUp runs only otherwise.
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }

            NavigationUI.navigateUp(
                navController,
                configuration
            )
        } catch (exception: IllegalStateException) {
            Timber.w(exception, "Failed to perform back navigation")
        }
    }
}
