/*
 * Entry point on the fragment component through which the track fragment's component injects that
 * fragment.
 */
package uk.co.valroro.domain.music.trackview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MusicTrackFragment.class)
public interface MusicTrackFragment_GeneratedInjector {
  void inject(MusicTrackFragment fragment);
}
