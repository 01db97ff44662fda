/*
 * Registers color overrides on an OverrideScope for SwitchCompat, Switch and CompoundButton views,
 * each through overrideMatchingAttrColor. When a view matches, it receives the color for that
 * attribute. The color is turned into a ColorStateList covering checked, unchecked and disabled
 * states. That list is set as the thumb, track or button tint.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.R
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.CompoundButtonCompat
import uk.co.valroro.lib.color.adjustAlpha

@Suppress("MagicNumber")
object OverrideCheckableViews {

    /**
     * ColorStateList uses the first row that matches, so the empty last row acts as the default
     * and must stay last; a negative id means the state must be absent.
     */
    private val stateList = arrayOf(
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled),
        intArrayOf(),
    )

    private fun getTrackTintList(color: Int): ColorStateList {
        // Colors pair with stateList rows by index: checked enabled gets the color itself, checked
        // disabled gets alpha 0.3, unchecked enabled gets saturation 0.1, unchecked disabled gets
        // both, and the default gets the color.
        return ColorStateList(
            stateList,
            intArrayOf(
                color,
                color.adjustAlpha(0.3f),
                color.adjustSaturation(0.1f),
                color.adjustSaturation(0.3f).adjustAlpha(0.3f),
                color,
            )
        )
    }

    /**
     * Builds the same colors in the same order as getTrackTintList.
     */
    private fun getThumbTintList(color: Int): ColorStateList {
        return ColorStateList(
            stateList,
            intArrayOf(
                color,
                color.adjustAlpha(0.3f),
                color.adjustSaturation(0.1f),
                color.adjustSaturation(0.3f).adjustAlpha(0.3f),
                color,
            )
        )
    }

    /**
     * Appends the entries to scope in this order: SwitchCompat, Switch, then CompoundButton.
     */
    fun overrideAll(scope: OverrideScope) {
        scope.overrideAppCompat()
        scope.overrideLegacySwitch()
        scope.overrideCompoundButton()
    }

    fun OverrideScope.overrideAppCompat(): OverrideScope {
        overrideMatchingAttrColor<SwitchCompat>(R.attr.thumbTint, R.attr.switchStyle) { view, color ->
            view.thumbTintList = getThumbTintList(color)
        }
        overrideMatchingAttrColor<SwitchCompat>(R.attr.trackTint, R.attr.switchStyle) { view, color ->
            view.trackTintList = getTrackTintList(color)
        }
        // Returning the scope allows chaining, unlike the other two overrides.
        return this
    }

    fun OverrideScope.overrideCompoundButton() {
        // Uses the thumb state colors as the button tint; CompoundButtonCompat applies it across
        // API levels.
        overrideMatchingAttrColor<CompoundButton>(uk.co.valroro.lib.design.R.attr.q) { view, color ->
            CompoundButtonCompat.setButtonTintList(view, getThumbTintList(color))
        }
    }

    fun OverrideScope.overrideLegacySwitch() {
        overrideMatchingAttrColor<Switch>(R.attr.trackTint, R.attr.switchStyle) { view, color ->
            view.trackTintList = getTrackTintList(color)
        }
        overrideMatchingAttrColor<Switch>(R.attr.thumbTint, R.attr.switchStyle) { view, color ->
            view.thumbTintList = getThumbTintList(color)
        }
    }
}
