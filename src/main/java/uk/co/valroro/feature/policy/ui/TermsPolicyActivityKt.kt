/*
 * Registers the terms result launcher for this activity and observes its lifecycle. Call it before
 * the activity starts.
 */
@file:JvmName("TermsPolicyActivityKt")

package uk.co.valroro.feature.policy.ui

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.attachTermsPolicyNavigation(): TermsPolicyActivity.Navigation {
    return TermsPolicyActivity.Navigation {
        registerForActivityResult(TermsPolicyActivity.Contract(), it)
    }.also { lifecycle.addObserver(it) }
}
