/*
 * Declares the fragment-component entry point through which the fragment base, after casting its
 * component to this type, fills the fragment's members.
 */
package uk.co.valroro.domain.wall.immersive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallPagerImmersiveFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface WallPagerImmersiveFragment_EntryPoint_GeneratedInjector {
  void injectFragment(WallPagerImmersiveFragment.EntryPoint wallPagerImmersiveFragment);
}
