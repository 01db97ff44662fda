/*
 * Implements the paywall's LogOut by passing the activity and callback unchanged to
 * ClearAppDataAndLogout, which alone decides when and whether onLogOut runs.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.FragmentActivity
import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.paywall.domain.LogOut

@Reusable
public class LogOutSideEffect @Inject constructor(
    private val clearAppDataAndLogout: ClearAppDataAndLogout,
) : LogOut {

    override fun logOut(activity: FragmentActivity, onLogOut: () -> Unit) {
        clearAppDataAndLogout.performLogout(activity, onLogOut)
    }
}
