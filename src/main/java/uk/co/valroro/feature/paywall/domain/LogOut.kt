/*
 * Contract for logging out from an activity, with the callback signalling completion.
 */
package uk.co.valroro.feature.paywall.domain

import androidx.fragment.app.FragmentActivity

interface LogOut {

    fun logOut(activity: FragmentActivity, callback: () -> Unit)
}
