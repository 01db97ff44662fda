package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Creates a [PaywallNavigation] that is set up once this fragment is created.
 */
@PublishedApi
internal fun Fragment.forFragment(): PaywallNavigation = PaywallNavigationApi().also {
  // Observing at construction lets the factory run at ON_CREATE, before STARTED, so result
  // registration is still allowed.
  lifecycle.addObserver(it)
}

/**
 * Creates a [PaywallNavigation] that is set up once this activity is created.
 */
@PublishedApi
internal fun FragmentActivity.forActivity(): PaywallNavigation = PaywallNavigationApi().also {
  lifecycle.addObserver(it)
}
