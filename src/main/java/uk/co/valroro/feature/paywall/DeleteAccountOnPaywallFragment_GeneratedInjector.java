/*
 * Declares the Hilt entry point in the fragment component that injects a
 * DeleteAccountOnPaywallFragment. Hilt_DeleteAccountOnPaywallFragment casts its component to this
 * type to call inject.
 */
package uk.co.valroro.feature.paywall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountOnPaywallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAccountOnPaywallFragment_GeneratedInjector {
  void inject(DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment);
}
