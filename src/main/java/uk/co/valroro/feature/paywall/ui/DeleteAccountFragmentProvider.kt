package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment that lets the user delete their account.
 */
public fun interface DeleteAccountFragmentProvider {
    /**
     * A single abstract method, so a lambda can implement this interface.
     */
    public fun createFragment(): Fragment
}
