/*
 * Declares the inject method that ActivityComponent exposes for PaywallActivity.EntryPoint.
 * Hilt_PaywallActivity_EntryPoint casts its component to this interface and calls inject once its
 * context is available.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaywallActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PaywallActivity_EntryPoint_GeneratedInjector {
  void inject(PaywallActivity.EntryPoint unused);
}
