package uk.co.valroro.feature.paywall.ui

/**
 * Launches the paywall and calls [onSuccess] only when the result is a success.
 */
inline fun PaywallNavigation.launchWithSuccess(
  args: PaywallNavigation.Args,
  crossinline onSuccess: () -> Unit,
) {
  // Any non-success result is ignored, so onSuccess runs at most once per result.
  launch(args) { result ->
    if (result is PaywallNavigation.Result.Success) {
      onSuccess()
    }
  }
}
