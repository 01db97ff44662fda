/*
 * Keeps a BottomNavigationView in step with one NavHostFragment per menu item, so that only the
 * selected item's host is attached. The activity lifecycle drives it. create() registers it as an
 * observer. ON_CREATE applies the theme, wires the two badge observers, finds or builds the tab
 * hosts by tag, installs the select and reselect listeners, and then observes the saved selection.
 * ON_RESUME refreshes the activities count. The selected menu id lives in the nested ViewModel,
 * which is backed by SavedStateHandle. Restoring it sets selectedItemId, which goes back through
 * the select listener, and setSelectedMenu ignores an equal value, so the loop stops there.
 */
package uk.co.valroro.activity

import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.getOrCreateBadge
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.account.ui.ensureEmailConfirmed
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.theme.CustomTheme
import uk.co.valroro.theme.widget.themeFromActivity
import kotlin.math.roundToInt

/**
 * Binds [BottomNavigationView] to [androidx.navigation.NavHostFragment] fragments
 */
class BottomNavigationViewObserver(
    private val supportFragmentManager: FragmentManager,
    private val bottomNavigationView: BottomNavigationView,
    private val bottomNavigationViewModel: ViewModel,
    private val badgeViewModel: BadgeViewModel,
    private val currentTheme: CustomTheme,
    private val bottomNavigationEvents: BottomNavigationEvents,
) : LifecycleEventObserver {
    /**
     * Holds the controller of the most recently selected tab. It stays null until the select
     * listener runs, and while it is null canNavigateBack returns false.
     */
    private var navController: NavController? = null

    companion object {
        /**
         * Maps each menu item id to the start destination that its tab's graph is given in
         * initTabGraph. addTabFragment also uses it to spot the C7 tab.
         */
        private val tabFragmentsByMenuId = mapOf(
            R.id.T4 to R.id.C7,
            R.id.t7 to R.id.E7,
            R.id.M8 to R.id.G7,
            R.id.R7 to R.id.F7,
            R.id.f7 to R.id.D7,
        )

        /**
         * The view with id g1 must already be in the activity's layout, because findViewById
         * returning null fails on assignment to the non-null type. A LifecycleRegistry replays
         * earlier events to a newly added observer, so setupView still runs when this is called
         * from onCreate.
         */
        fun create(fragmentActivity: FragmentActivity, badgeViewModel: BadgeViewModel): BottomNavigationViewObserver {
            val bnv: BottomNavigationView = fragmentActivity.findViewById(R.id.g1)
            // The ViewModel is scoped to the activity, so the stored selection outlives
            // configuration changes.
            val viewModel: ViewModel by fragmentActivity.viewModels()
            val bottomNavigationViewObserver = BottomNavigationViewObserver(
                supportFragmentManager = fragmentActivity.supportFragmentManager,
                bottomNavigationView = bnv,
                bottomNavigationViewModel = viewModel,
                badgeViewModel = badgeViewModel,
                currentTheme = fragmentActivity.themeFromActivity(),
                bottomNavigationEvents = fragmentActivity.attachToActivity(),
            )
            fragmentActivity.lifecycle.addObserver(bottomNavigationViewObserver)
            return bottomNavigationViewObserver
        }
    }

    /**
     * All other lifecycle events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) setupView(source)
        if (event == Lifecycle.Event.ON_RESUME) onResumed()
    }

    /**
     * The tab map and both listeners must exist before currentMenu is observed, because a restored
     * value immediately sets selectedItemId, and that setting is handled by the select listener.
     */
    private fun setupView(lifecycleOwner: LifecycleOwner) {
        applyTheme()
        observeMessageBadge(lifecycleOwner)
        observeNotificationsBadge(lifecycleOwner)
        val tabFragmentsByMenuId = createTabFragments()
        setSelectListener(tabFragmentsByMenuId)
        setReselectListener(tabFragmentsByMenuId)
        bottomNavigationViewModel.currentMenu.observe(lifecycleOwner) { menuId -> onCurrentMenuChanged(menuId) }
    }

    private fun onResumed() {
        // Refresh the notifications count whenever the screen resumes.
        badgeViewModel.updateActivitiesTotalCount()
    }

    private fun setReselectListener(tabFragments: Map<Int, NavHostFragment>) {
        // Tapping the selected item again pops that tab down to its start destination and asks for
        // a home refresh. Items with no host in the map are ignored.
        bottomNavigationView.setOnItemReselectedListener { menuItem ->
            if (supportFragmentManager.isDestroyed) return@setOnItemReselectedListener

            val tabFragment = tabFragments[menuItem.itemId] ?: return@setOnItemReselectedListener
            tabFragment.navController.popBackStackFully()

            bottomNavigationEvents.refreshHome()
        }
    }

    /**
     * Pops back to the start destination, capped at 100 iterations so a destination that keeps
     * re-adding itself cannot spin forever.
     */
    private fun NavController.popBackStackFully() {
        var i = 0
        while (previousBackStackEntry != null && popBackStack() && i < 100) {
            i++
        }
    }

    private fun setSelectListener(tabFragments: Map<Int, NavHostFragment>) {
        // Returning false rejects the selection, so the view keeps the previous item highlighted
        // and no fragment switch happens.
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            if (supportFragmentManager.isDestroyed) return@setOnItemSelectedListener false

            val itemId = menuItem.itemId
            updateBadgeVisibility(itemId)
            // The t7 item switches only when ensureEmailConfirmed returns true. Otherwise the tap
            // is refused before any fragment changes.
            if (itemId == R.id.t7) {
                if (!bottomNavigationView.context.ensureEmailConfirmed(supportFragmentManager)) {
                    return@setOnItemSelectedListener false
                }
            }
            val tabFragment = tabFragments[itemId] ?: return@setOnItemSelectedListener false
            switchTabFragment(tabFragments = tabFragments, selected = tabFragment, menuId = itemId)
            // The controller is remembered here so that canNavigateBack acts on the visible tab.
            navController = tabFragment.navController
            // Storing the id makes currentMenu emit. That sets selectedItemId to the same id, and
            // setSelectedMenu then ignores it as an equal value.
            bottomNavigationViewModel.setSelectedMenu(itemId)

            bottomNavigationEvents.refreshHome()

            true
        }
    }

    /**
     * A null value means no selection was ever saved, so only the badges are refreshed, treating
     * T4 as selected.
     */
    private fun onCurrentMenuChanged(menuId: Int?) {
        if (menuId == null) updateBadgeVisibility(R.id.T4)
        else bottomNavigationView.selectedItemId = menuId
    }

    private fun switchTabFragment(
        tabFragments: Map<Int, NavHostFragment>,
        selected: NavHostFragment,
        menuId: Int,
    ) {
        val others = tabFragments.values.toMutableList()
        others.remove(selected)
        // Detaching only hosts that are still attached avoids redundant operations. The back stack
        // entry is named with the tab tag, so system back reverses the switch. commit is
        // asynchronous, so the change applies on a later frame.
        supportFragmentManager.commit {
            attach(selected)
            setPrimaryNavigationFragment(selected)
            others.forEach { if (!it.isDetached) detach(it) }
            addToBackStack(getTabTag(menuId))
            setReorderingAllowed(true)
        }
    }

    private fun observeMessageBadge(lifecycleOwner: LifecycleOwner) {
        // Each count update first recomputes every badge's visibility against the current
        // selection, and then applies the new number to this item's badge.
        val badge = createBadge(R.id.t7)
        badgeViewModel.messagingBubbleCount
            .observe(lifecycleOwner) { count ->
                updateBadgeVisibility(bottomNavigationView.selectedItemId)
                applyBadgeCount(badge, count)
            }
    }

    private fun observeNotificationsBadge(lifecycleOwner: LifecycleOwner) {
        val badge = createBadge(R.id.R7)
        badgeViewModel.activitiesTotalCount
            .observe(lifecycleOwner) { count ->
                updateBadgeVisibility(bottomNavigationView.selectedItemId)
                applyBadgeCount(badge, count)
            }
    }

    /**
     * The text and background colours are swapped relative to the top bar. The badge starts hidden
     * until a count arrives.
     */
    private fun createBadge(itemId: Int): BadgeDrawable =
        bottomNavigationView.getOrCreateBadge(itemId, R.xml.a).apply {
            badgeTextColor = ThemeColor.TOP_BAR_BACKGROUND.colorInt(bottomNavigationView.context)
            backgroundColor = ThemeColor.TOP_BAR_TINT.colorInt(bottomNavigationView.context)
            isVisible = false
        }

    /**
     * For example, a count of 3 shows "3", and a count of 0 hides the badge.
     */
    private fun applyBadgeCount(badge: BadgeDrawable, count: Int) {
        badge.number = count
        badge.isVisible = count > 0
    }

    /**
     * A badge is shown only when its item is not the selected one and its number is above zero.
     * Items without a badge are skipped.
     */
    private fun updateBadgeVisibility(selectedItemId: Int) {
        val menu = bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            bottomNavigationView.getBadge(menuItem.itemId)?.let { badge ->
                badge.isVisible = menuItem.itemId != selectedItemId && badge.number > 0
            }
        }
    }

    /**
     * Hosts survive activity recreation inside the FragmentManager, so they are reused by tag, and
     * only new ones get a graph. With no saved selection, the host of the view's current item is
     * attached by default.
     */
    private fun createTabFragments(): Map<Int, NavHostFragment> {
        val map = mutableMapOf<Int, NavHostFragment>()
        val menu = bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val itemId = item.itemId
            val fragment = findTabFragment(item) ?: addTabFragment(item).initTabGraph(item)
            map[itemId] = fragment
        }
        if (!bottomNavigationViewModel.hasSelection()) {
            val hasFragment = map.containsKey(bottomNavigationView.selectedItemId)
            if (hasFragment) {
                switchTabFragment(
                    map,
                    map[bottomNavigationView.selectedItemId]!!,
                    bottomNavigationView.selectedItemId
                )
            }
        }
        return map
    }

    /**
     * The as? cast yields null when the tag is missing or the fragment is not a NavHostFragment.
     */
    private fun findTabFragment(menuItem: MenuItem): NavHostFragment? =
        supportFragmentManager.findFragmentByTag(getTabTag(menuItem.itemId)) as? NavHostFragment

    private fun addTabFragment(menuItem: MenuItem): NavHostFragment {
        // The host starts its graph in onCreate, and navigation 2.4+ keeps the started entry (and
        // its arguments) when setGraph gets an equal graph: so the home tab's arguments go in here.
        val homeStart = if (tabFragmentsByMenuId[menuItem.itemId] == R.id.C7) badgeViewModel.resolveHomeNavigation() else null
        // The start arguments are passed only when resolveHomeNavigation names C7 as its
        // destination. Otherwise the host gets null arguments.
        val tabFragment = NavHostFragment.create(R.navigation.a, homeStart?.takeIf { it.first == R.id.C7 }?.second)
        // commitNow runs the host's onCreate before initTabGraph touches its navController.
        // Detaching straight after adding keeps the host hidden until selected.
        supportFragmentManager.commitNow {
            add(R.id.A7, tabFragment, getTabTag(menuItem.itemId))
            detach(tabFragment)
        }
        return tabFragment
    }

    private fun NavHostFragment.initTabGraph(menuItem: MenuItem): NavHostFragment {
        // The start destination mapped for the item replaces the inflated one. Unmapped items keep
        // the graph's own start.
        val graph = navController.navInflater.inflate(R.navigation.a)
        val startDestinationId = tabFragmentsByMenuId[menuItem.itemId]
        if (startDestinationId != null) {
            graph.setStartDestination(startDestinationId)
        }
        when (graph.startDestinationId) {
            R.id.D7 -> {
                graph.setStartDestination(R.id.D7)
                navController.graph = graph
            }

            R.id.C7 -> {
                // For the C7 tab, resolveHomeNavigation may replace the start destination itself
                // as well as supply its arguments.
                val (startId, startArgs) = badgeViewModel.resolveHomeNavigation()
                graph.setStartDestination(startId)
                navController.setGraph(graph, startArgs)
            }

            // The G7 tab starts with the bundle from buildWallBundle.
            R.id.G7 -> navController.setGraph(graph, badgeViewModel.buildWallBundle())

            else -> navController.graph = graph
        }
        return this
    }

    /**
     * For example, a menu id of 123 gives "bottomNavigation#123". The same tag is used for lookup,
     * for adding the host and for the back stack entry name.
     */
    private fun getTabTag(menuItemId: Int): String = "bottomNavigation#$menuItemId"

    /**
     * This pops as a side effect. It returns true only when the current tab had an earlier entry
     * and the pop succeeded.
     */
    fun canNavigateBack(): Boolean =
        navController?.let { it.previousBackStackEntry != null && it.popBackStack() } ?: false

    private fun applyTheme() {
        val context = bottomNavigationView.context
        // 24dp is converted to pixels with the display density and then rounded.
        val bottomNavIconSize = Density(context).run { 24.dp.toPx() }.roundToInt()
        bottomNavigationView.itemIconSize = bottomNavIconSize

        // Clearing the tint lets the themed drawables show their own colours.
        bottomNavigationView.itemIconTintList = null

        val backgroundColor = currentTheme.getColorValue("top_bar_background")
        bottomNavigationView.setBackgroundColor(backgroundColor)

        val menu = bottomNavigationView.menu
        // The icons are assigned by position, so this relies on the menu's item order.
        menu.getItem(0).icon = currentTheme.getShapeDrawableByName("home_button")
        menu.getItem(1).icon = currentTheme.getShapeDrawableByName("messages_button")
        menu.getItem(2).icon = currentTheme.getShapeDrawableByName("profile_button")
        menu.getItem(3).icon = currentTheme.getShapeDrawableByName("notifications_button")
        menu.getItem(4).icon = currentTheme.getShapeDrawableByName("menu_button")

        // The second item is hidden when messaging is disabled.
        menu.getItem(1).setVisible(badgeViewModel.getMessagingEnabled())
    }

    /**
     * Because the selection is backed by SavedStateHandle, it survives process recreation.
     * currentMenu exposes it read-only.
     */
    class ViewModel(private val handle: SavedStateHandle) : androidx.lifecycle.ViewModel() {
        private val selectedMenu = handle.getLiveData<Int>(SELECTED_MENU)
        var currentMenu: LiveData<Int> = selectedMenu
            private set

        /**
         * This is true once any value has been stored under the key, including a restored one.
         */
        fun hasSelection(): Boolean = handle.contains(SELECTED_MENU)

        fun setSelectedMenu(menuId: Int) {
            if (selectedMenu.value != menuId) selectedMenu.value = menuId
        }

        companion object {
            private const val SELECTED_MENU = "SELECTED_MENU"
        }
    }
}
