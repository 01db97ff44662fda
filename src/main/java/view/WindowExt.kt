package view

import android.graphics.Color
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

object WindowExt {
    fun Window.setNavigationBarColor(@ColorInt color: Int) {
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

    fun Window.setStatusBarColor(@ColorInt color: Int) {
        val windowInsetsController = WindowInsetsControllerCompat(
            this,
            this.decorView
        )
        // The same 0.5 split as the navigation bar, so both bars treat a given color alike.
        val isLightStatusBar = Color.luminance(color) >= 0.5

        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBar)
        this.statusBarColor = color
    }
}
