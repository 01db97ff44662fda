/*
 * Keeps a toolbar's navigation icon in step with the current destination. The icon the toolbar had
 * at construction is shown on destinations outside the top-level set and removed on top-level
 * ones. Floating-window destinations leave the icon as it is.
 */
package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration
import java.lang.ref.WeakReference
import uk.co.valroro.lib.navigationui.ToolbarExt.updateNavigationIcon

class AppToolbarOnDestinationChangedListener internal constructor(
    toolbar: Toolbar,
    configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {
    /**
     * Held weakly so the NavController's listener list doesn't keep the toolbar alive; once it is
     * collected, the listener unregisters itself.
     */
    private val toolbarWeakReference: WeakReference<Toolbar> = WeakReference(toolbar)
    private val topLevelDestinations: Set<Int> = configuration.topLevelDestinations
    /**
     * Captured once; if the toolbar had no icon at construction, this stays null, so the icon is
     * never shown.
     */
    private val navigationIcon: Drawable? = toolbar.navigationIcon

    private fun isTopLevelDestination(
        destination: NavDestination,
        topLevelDestinations: Set<Int>
    ): Boolean {
        // The hierarchy runs from the destination up through its parent graphs, so a destination
        // inside a nested graph whose id is top-level also counts as top-level.
        val ids: Sequence<NavDestination> = destination.hierarchy
        for (destId: NavDestination in ids) {
            if (topLevelDestinations.contains(destId.id)) {
                return true
            }
        }
        return false
    }

    /**
     * Updates the navigation icon as the
     * active destination changes.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val toolbar: Toolbar? = toolbarWeakReference.get()
        if (toolbar == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        // Treat FloatingWindow destinations as if it does not exist
        if (destination is FloatingWindow) {
            return
        }

        val navigationIcon: Drawable? = if (isTopLevelDestination(
                destination,
                topLevelDestinations
            )
        ) null else navigationIcon
        toolbar.updateNavigationIcon(navigationIcon)
    }
}
