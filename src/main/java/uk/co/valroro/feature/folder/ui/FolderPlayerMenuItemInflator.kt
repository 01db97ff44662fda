/*
 * Adds a ViewPump interceptor that, for each inflated Toolbar, sets up an observer of the folder
 * player's state once the toolbar has a lifecycle owner. Each state emission finds or adds one
 * "open player" menu item. The item is shown only while the player has a timeline, and its icon
 * animation runs only while the player is playing. Clicking the item opens folder playback through
 * a NavigationHandler built for the toolbar's activity.
 */
package uk.co.valroro.feature.folder.ui

import android.graphics.drawable.AnimationDrawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import io.github.inflationx.viewpump.ViewPump
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.view.getFragmentActivity

object FolderPlayerMenuItemInflator {

    fun ViewPump.Builder.attachPlayerMenuItem() {
        addInterceptor(GenericOverrideScope().apply {
            // The lambda runs for each inflated Toolbar, and its second argument is ignored.
            entries.add(GenericEntry(Toolbar::class.java) { toolbar, _ ->
                if (ViewCompat.isAttachedToWindow(toolbar)) {
                    setupMenuItem(toolbar)
                } else {
                    // The lifecycle owner is only reachable once the toolbar is attached
                    toolbar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Removing the listener before setup means setup runs only on the
                            // first attach, even if the toolbar is detached and attached again.
                            toolbar.removeOnAttachStateChangeListener(this)
                            setupMenuItem(toolbar)
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            })
        }.createInterceptor())
    }

    private fun setupMenuItem(toolbar: Toolbar) {
        // Setup does nothing unless both a FragmentActivity and a view-tree lifecycle owner are
        // found, so the two are paired before the observer is registered.
        toolbar.getFragmentActivity()
            ?.let { activity -> toolbar.findViewTreeLifecycleOwner()?.let { activity to it } }
            ?.also { (activity, lifecycleOwner) ->
                val connection = activity.attachToActivity()
                val navigationHandler = NavigationHandler.create(activity)
                connection.playerState.observe(lifecycleOwner) { state ->
                    Timber.d("Folder player state=$state")
                    // The item is looked up on every emission rather than cached, so an item
                    // missing from the menu is added again.
                    val menuItem = findOrAddMenuItem(toolbar, navigationHandler)
                    updateMenuItem(menuItem, state)
                }
            }
    }

    private fun findOrAddMenuItem(toolbar: Toolbar, navigationHandler: NavigationHandler): MenuItem {
        // Looking up by id keeps a single item per menu. Only the call that adds the item binds
        // the click listener, using that call's navigation handler.
        return toolbar.menu.findItem(R.id.action_folder_player_open)
            ?: toolbar.menu
                .add(
                    Menu.NONE,
                    R.id.action_folder_player_open,
                    Menu.NONE,
                    R.string.folder_menu_player
                )
                .setIcon(R.drawable.ic_folder_player_open)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                .also { menuItem ->
                    menuItem.setOnMenuItemClickListener { handleMenuItemClick(navigationHandler, it) }
                }
    }

    private fun handleMenuItemClick(navigationHandler: NavigationHandler, item: MenuItem): Boolean {
        navigationHandler.openFolderPlayback()
        // Returning true marks the click as handled.
        return true
    }

    private fun updateMenuItem(item: MenuItem, state: FolderPlayerConnection.State) {
        item.isVisible = state.playerHasTimeline
        item.icon?.let { icon ->
            if (icon is AnimationDrawable) {
                if (state.isPlayerPlaying) {
                    icon.start()
                } else {
                    icon.stop()
                }
            }
        }
    }
}
