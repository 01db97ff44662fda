/*
 * Supplies a Hilt-injected delete-account fragment for the paywall, exposed through
 * DeleteAccountFragmentProvider so callers only see a Fragment.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.Fragment
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.paywall.ui.DeleteAccountFragmentProvider

@AndroidEntryPoint
public class DeleteAccountOnPaywallFragment : Hilt_DeleteAccountOnPaywallFragment() {

    /**
     * Empty module with no bindings, installed in the singleton component.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    public abstract class Module

    public class Provider : DeleteAccountFragmentProvider {
        /**
         * Returns a new fragment instance on every call.
         */
        public override fun createFragment(): Fragment = DeleteAccountOnPaywallFragment()
    }
}
