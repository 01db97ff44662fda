/*
 * Applies a colour to the window of the activity that hosts a view, updating the status and
 * navigation bars together.
 */
package uk.co.valroro.feature.theme

import android.view.View
import view.ViewExt
import view.WindowExt

object WindowThemeInterceptor: Function2<View, Int, Unit> {

    fun applyStatusBarColor(view: View, color: Int) {
        // Returns without doing anything when no FragmentActivity or window is found for the view.
        val window = with(ViewExt) { view.findFragmentActivity() }?.window ?: return
        // Only the status bar colour is compared, so a navigation bar colour that differs is not
        // updated while the status bar already matches.
        if (window.statusBarColor != color) {
            with(WindowExt) {
                window.updateNavigationBarColor(color)
                window.updateStatusBarColor(color)
            }
        }
    }

    /**
     * Implementing Function2 lets this object be passed wherever a (View, Int) -> Unit callback is
     * expected.
     */
    override fun invoke(view: View, color: Int) {
        applyStatusBarColor(view, color)
    }
}
