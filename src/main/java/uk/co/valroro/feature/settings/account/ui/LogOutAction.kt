/*
 * Abstracts logging out as an action performed against a given FragmentActivity.
 */
package uk.co.valroro.feature.settings.account.ui

import androidx.fragment.app.FragmentActivity

interface LogOutAction {
    fun logOut(activity: FragmentActivity)
}
