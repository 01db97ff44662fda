/*
 * Defers building the real paywall navigation until its host fragment or activity reaches
 * ON_CREATE. At that point it fetches the injected factory through a Hilt entry point on the
 * singleton component. Instances are registered as lifecycle observers, and launch forwards to
 * whichever navigation was built.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@PublishedApi
internal class PaywallNavigationApi : LifecycleEventObserver, PaywallNavigation {

  @InstallIn(SingletonComponent::class)
  @EntryPoint
  interface Dependencies {

    fun factory(): PaywallNavigation.Factory
  }

  private var navigation: PaywallNavigation? = null

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      // A source that is neither a Fragment nor a FragmentActivity leaves navigation null.
      navigation = when (source) {
        is Fragment -> EntryPoints.get(source.requireContext().applicationContext, Dependencies::class.java)
          .factory()
          .forFragment(source)
        is FragmentActivity -> EntryPoints.get(source.applicationContext, Dependencies::class.java)
          .factory()
          .forActivity(source)
        else -> null
      }
    }
  }

  override fun launch(
    args: PaywallNavigation.Args,
    onResult: ((PaywallNavigation.Result) -> Unit)?,
  ) {
    // Before ON_CREATE, or for an unsupported owner, launch does nothing and onResult is never
    // called.
    navigation?.launch(args, onResult)
  }
}
