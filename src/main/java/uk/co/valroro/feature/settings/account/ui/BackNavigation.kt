/*
 * Goes back by sending a back press through the host activity's dispatcher. requireActivity throws
 * if the fragment is not attached.
 */
package uk.co.valroro.feature.settings.account.ui

import androidx.fragment.app.Fragment
import javax.inject.Inject

class BackNavigation @Inject constructor() {

    fun navigateBack(fragment: Fragment) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
