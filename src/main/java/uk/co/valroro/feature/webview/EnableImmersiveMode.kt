/*
 * Contract for switching a FragmentActivity into or out of immersive mode.
 */
package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity

interface EnableImmersiveMode {

    fun setImmersive(value: Boolean, activity: FragmentActivity)
}
