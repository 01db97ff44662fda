/*
 * Hilt entry point in the fragment component; Hilt_BandwidthDialogFragment casts its component to
 * this interface to inject a BandwidthDialogFragment.
 */
package uk.co.valroro.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BandwidthDialogFragment.class)
@GeneratedEntryPoint
public interface BandwidthDialogFragment_GeneratedInjector {
  void injectFragment(BandwidthDialogFragment bandwidthDialogFragment);
}
