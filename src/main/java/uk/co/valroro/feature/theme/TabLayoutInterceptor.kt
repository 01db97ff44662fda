/*
 * Registers five TabLayout colour overrides on an OverrideScope, covering the divider, unselected
 * text, selected text, indicator and background, each handing its tint colour to one property.
 */
package uk.co.valroro.feature.theme

import android.graphics.drawable.ColorDrawable
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.tabs.TabLayout

fun OverrideScope.overrideTabLayout() {
    // Each call passes the attribute for one part first and tabLayoutDefaultColor second; all five
    // calls share that same second attribute.
    overrideMatchingAttrColor<TabLayout>(
        R.attr.tabDefaultDividerTint,
        R.attr.tabLayoutDefaultColor,
    ) { view, tintColor ->
        view.tabDefaultDividerTint = tintColor
    }

    overrideMatchingAttrColor<TabLayout>(
        com.google.android.material.R.attr.tabTextColor,
        R.attr.tabLayoutDefaultColor,
    ) { view, tintColor ->
        view.tabTextColor = tintColor
    }

    overrideMatchingAttrColor<TabLayout>(
        com.google.android.material.R.attr.tabSelectedTextColor,
        R.attr.tabLayoutDefaultColor,
    ) { view, tintColor ->
        view.tabSelectedTextColor = tintColor
    }

    overrideMatchingAttrColor<TabLayout>(
        com.google.android.material.R.attr.tabIndicatorColor,
        R.attr.tabLayoutDefaultColor,
    ) { view, tintColor ->
        view.tabIndicatorColor = tintColor
    }

    // The background becomes a plain ColorDrawable, replacing whatever drawable the view had
    // before, such as a shape or ripple.
    overrideMatchingAttrColor<TabLayout>(
        android.R.attr.background,
        R.attr.tabLayoutDefaultColor,
    ) { view, tintColor ->
        view.background = ColorDrawable(tintColor)
    }
}
