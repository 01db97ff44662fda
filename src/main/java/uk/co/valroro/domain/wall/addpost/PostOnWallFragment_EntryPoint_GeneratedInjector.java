/*
 * Declares the call the fragment component offers to inject a PostOnWallFragment.EntryPoint;
 * Hilt_PostOnWallFragment_EntryPoint casts its component to this interface and calls it on attach.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PostOnWallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(PostOnWallFragment.EntryPoint postOnWallFragmentEntryPoint);
}
