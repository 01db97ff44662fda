/*
 * Builds paywall navigation for an activity or fragment. The factory uses the owner's lifecycle
 * state to decide whether an activity-result launcher can still be registered, and always supplies
 * a plain startActivity fallback. launch stores the caller's callback in onResult. That state is
 * shared with the registered result handler, which first runs the purchase-complete side effect
 * and then the stored callback.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class PaywallNavigationImpl(
  private val onPurchaseCompleteSideEffect: PaywallNavigation.OnPurchaseComplete,
  registerForResult: (((PaywallNavigation.Result) -> Unit) -> ActivityResultLauncher<PaywallNavigation.Args>)?,
  private val launchActivity: (PaywallNavigation.Args) -> Unit,
) : PaywallNavigation {

  /**
   * Only the latest callback is kept, since each launch with a callback overwrites it.
   */
  private var onResult: ((PaywallNavigation.Result) -> Unit)? = null

  /**
   * Registration runs during construction, so this object must be built before the owner is
   * STARTED. The value is null when the factory passed no registrar.
   */
  private val resultLauncher = registerForResult?.invoke {
    onPurchaseCompleteSideEffect.invoke(it)
    onResult?.invoke(it)
  }

  class Factory(
    private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
  ) : PaywallNavigation.Factory {

    override fun forActivity(fragmentActivity: FragmentActivity): PaywallNavigation {
      val contract = PaywallActivity.Contract()
      return PaywallNavigationImpl(
        onPurchaseCompleteSideEffect = onPurchaseComplete,
        // Results can only be registered before the owner is started.
        registerForResult = if (fragmentActivity.isAtLeastStarted()) {
          null
        } else {
          { onResult -> fragmentActivity.registerForActivityResult(contract, onResult::invoke) }
        },
        launchActivity = { args -> fragmentActivity.startActivity(contract.createIntent(fragmentActivity, args)) },
      )
    }

    override fun forFragment(fragment: Fragment): PaywallNavigation {
      val contract = PaywallActivity.Contract()
      return PaywallNavigationImpl(
        onPurchaseCompleteSideEffect = onPurchaseComplete,
        // Results can only be registered before the owner is started.
        registerForResult = if (fragment.isAtLeastStarted()) {
          null
        } else {
          { r -> fragment.registerForActivityResult(contract, r::invoke) }
        },
        launchActivity = { args -> fragment.requireActivity().let { it.startActivity(contract.createIntent(it, args)) } },
      )
    }

    private fun LifecycleOwner.isAtLeastStarted(): Boolean {
      return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
  }

  override fun launch(
    args: PaywallNavigation.Args,
    onResult: ((PaywallNavigation.Result) -> Unit)?,
  ) {
    // Without a callback the activity is started directly, so no result reaches the purchase side
    // effect.
    if (onResult == null) {
      launchActivity(args)
      return
    }

    this.onResult = onResult
    // If no launcher exists, the stored callback and the side effect are never called.
    resultLauncher?.launch(args)
      ?: launchActivity(args)
  }
}
