/*
 * Declares the inject method that FragmentComponent exposes for PaywallFragment.EntryPoint.
 * Hilt_PaywallFragment_EntryPoint casts its component to this interface during onAttach.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaywallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaywallFragment_EntryPoint_GeneratedInjector {
  void inject(PaywallFragment.EntryPoint unused);
}
