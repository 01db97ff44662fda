/*
 * Entry point in the fragment component through which ArtistLiveStreamChatFragment.EntryPoint is
 * injected.
 */
package uk.co.valroro.domain.livechat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ArtistLiveStreamChatFragment.class
)
@GeneratedEntryPoint
public interface ArtistLiveStreamChatFragment_EntryPoint_GeneratedInjector {
  void inject(ArtistLiveStreamChatFragment.EntryPoint artistLiveStreamChatFragmentEntryPoint);
}
