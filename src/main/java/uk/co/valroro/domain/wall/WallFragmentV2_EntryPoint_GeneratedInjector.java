/*
 * Declares the call the fragment component offers to inject a WallFragmentV2.EntryPoint;
 * Hilt_WallFragmentV2_EntryPoint casts its component to this type and calls it on attach.
 */
package uk.co.valroro.domain.wall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WallFragmentV2_EntryPoint_GeneratedInjector {
  void injectEntryPoint(WallFragmentV2.EntryPoint wallFragmentEntryPoint);
}
