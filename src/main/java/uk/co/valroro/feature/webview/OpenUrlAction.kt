/*
 * Lets the web view hand off urls that it does not load itself.
 */
package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity

/**
 * Opens a url outside the web view. Returns true when the url was taken (opened, or its failure
 * shown to the user).
 */
interface OpenUrlAction {
    fun open(url: String, activity: FragmentActivity): Boolean
}
