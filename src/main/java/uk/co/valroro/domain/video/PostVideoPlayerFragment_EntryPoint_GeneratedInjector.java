/*
 * Entry point in the fragment component. Hilt_PostVideoPlayerFragment_EntryPoint casts its
 * component to this interface and passes itself, typed as PostVideoPlayerFragment.EntryPoint.
 */
package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PostVideoPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostVideoPlayerFragment_EntryPoint_GeneratedInjector {
  void inject(PostVideoPlayerFragment.EntryPoint fragment);
}
