/*
 * Creates a RestoreSubscriptionsAction tied to the fragment's view lifecycle, using a
 * fragment-scoped view model.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

internal fun Fragment.attachRestoreSubscriptionsAction(): RestoreSubscriptionsAction {
    val restoreSubscriptionsViewModel = viewModels<RestoreSubscriptionsAction.ViewModel>()
    return RestoreSubscriptionsAction(
        requireActivity(),
        restoreSubscriptionsViewModel.value
    ).also {
        // viewLifecycleOwner only exists while the fragment has a view. An observer added late
        // still gets the missed ON_CREATE event.
        viewLifecycleOwner.lifecycle.addObserver(it)
    }
}
