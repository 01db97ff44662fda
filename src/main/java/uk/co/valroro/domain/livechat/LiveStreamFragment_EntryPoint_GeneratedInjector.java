/*
 * Hilt entry-point interface in the fragment component, through which the LiveStreamFragment entry
 * point receives its injected members.
 */
package uk.co.valroro.domain.livechat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveStreamFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveStreamFragment_EntryPoint_GeneratedInjector {
  /**
   * Called once from Hilt_LiveStreamFragment_EntryPoint.inject(), with that fragment cast to
   * LiveStreamFragment.EntryPoint.
   */
  void inject(LiveStreamFragment.EntryPoint liveStreamFragmentEntryPoint);
}
