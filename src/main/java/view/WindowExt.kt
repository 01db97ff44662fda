package view

import android.graphics.Color
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

object WindowExt {
    fun Window.updateNavigationBarColor(@ColorInt color: Int) {
        val windowInsetsController = WindowInsetsControllerCompat(
            this,
            this.decorView
        )
        // Luminance runs from 0 to 1. White (1.0) gives true and black (0.0) gives false.
        val isLightNavigationBar = Color.luminance(color) >= 0.5

        windowInsetsController.setAppearanceLightNavigationBars(isLightNavigationBar)
        this.addFlags(Int.MIN_VALUE)
        this.navigationBarColor = color
        this.navigationBarDividerColor = color
    }

    fun Window.updateStatusBarColor(@ColorInt color: Int) {
        val windowInsetsController = WindowInsetsControllerCompat(
            this,
            this.decorView
        )
        // The same 0.5 split as the navigation bar, so both bars treat a given color alike.
        val isLightStatusBar = Color.luminance(color) >= 0.5

        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBar)
        this.statusBarColor = color
    }

    /**
     * Gives the status bar and the navigation bar the same color, with light or dark icons by the
     * same 0.5 luminance split as above. (Written out because Window's own setters would shadow the
     * extensions above when called on a Window.)
     */
    fun setSystemBarColor(window: Window, @ColorInt color: Int) {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        val isLight = Color.luminance(color) >= 0.5
        windowInsetsController.setAppearanceLightStatusBars(isLight)
        windowInsetsController.setAppearanceLightNavigationBars(isLight)
        window.statusBarColor = color
        window.navigationBarColor = color
    }
}
