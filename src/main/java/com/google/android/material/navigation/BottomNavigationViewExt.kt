/*
 * Lets BottomNavigationView build a missing badge from a given resource. The public extension
 * passes the call to BadgeFactory, which reads the menu view's private SparseArray of badges by
 * reflection. It reuses the badge stored under the item id, or creates and stores one, and
 * attaches it to that item's view. If the field cannot be reached, the member
 * getOrCreateBadge(menuItemId) of NavigationBarView takes over, and badgeResId is ignored.
 */
package com.google.android.material.navigation

import android.annotation.SuppressLint
import android.util.SparseArray
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Field
import timber.log.Timber

fun BottomNavigationView.getOrCreateBadge(menuItemId: Int, badgeResId: Int): BadgeDrawable {
    return BadgeFactory.getOrCreateBadge(this, menuItemId, badgeResId)
}

@SuppressLint("RestrictedApi")
private object BadgeFactory {
    @Suppress("UNCHECKED_CAST")
    fun getOrCreateBadge(
        menuItemId: Int,
        menuView: NavigationBarMenuView,
        badgeDrawablesField: Field,
        badgeResId: Int,
    ): BadgeDrawable {
        val badgeDrawables = getBadgeDrawables(menuView, badgeDrawablesField)
        // SparseArray returns null for an id with no badge yet, such as the first request for an
        // item.
        var badgeDrawable = badgeDrawables[menuItemId]
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.createFromResource(menuView.context, badgeResId)
            badgeDrawables.put(menuItemId, badgeDrawable)
        }
        // If no item view matches, the badge is still stored and returned.
        menuView.findItemView(menuItemId)?.setBadge(badgeDrawable)
        return badgeDrawable!!
    }

    private fun getBadgeDrawables(
        menuView: NavigationBarMenuView,
        badgeDrawablesField: Field,
    ) = badgeDrawablesField[menuView] as SparseArray<BadgeDrawable>

    private fun getBadgeDrawablesField(): Field? = badgeDrawablesField.value

    /**
     * Resolved once. A failure is logged and null is kept, so every later call takes the fallback.
     */
    private val badgeDrawablesField = lazy {
        try {
            // "A" was the shrunk name of NavigationBarMenuView's badgeDrawables field; the served library keeps the name
            val field = NavigationBarMenuView::class.java.getDeclaredField("badgeDrawables")
            field.isAccessible = true
            field
        } catch (e: Exception) {
            Timber.e(e, "Can not access 'badgeDrawables' field")
            null
        }
    }

    fun getOrCreateBadge(
        bottomNavigationView: BottomNavigationView,
        menuItemId: Int,
        badgeResId: Int,
    ): BadgeDrawable {
        val menuView = bottomNavigationView.menuView as NavigationBarMenuView
        val badgeDrawablesField = getBadgeDrawablesField() ?: return bottomNavigationView.getOrCreateBadge(menuItemId)
        return getOrCreateBadge(menuItemId, menuView, badgeDrawablesField, badgeResId)
    }
}
