/*
 * Entry point on the fragment component that the albums fragment's injection casts its component
 * to, to inject itself.
 */
package uk.co.valroro.domain.music.albums;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MusicAlbumsFragment.class)
public interface MusicAlbumsFragment_GeneratedInjector {
  void inject(MusicAlbumsFragment fragment);
}
