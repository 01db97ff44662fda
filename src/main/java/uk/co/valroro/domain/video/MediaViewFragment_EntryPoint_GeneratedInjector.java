/*
 * Entry point interface in the fragment component. Hilt_MediaViewFragment_EntryPoint casts to it
 * and passes itself, typed as MediaViewFragment.EntryPoint.
 */
package uk.co.valroro.domain.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MediaViewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MediaViewFragment_EntryPoint_GeneratedInjector {
  void inject(MediaViewFragment.EntryPoint fragment);
}
