/*
 * Entry point in the activity component. Hilt_ArtistBroadcastActivity2 casts its component to this
 * interface to inject an ArtistBroadcastActivity2.
 */
package uk.co.valroro.domain.livechat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ArtistBroadcastActivity2.class
)
@GeneratedEntryPoint
public interface ArtistBroadcastActivity2_GeneratedInjector {
  void inject(ArtistBroadcastActivity2 artistBroadcastActivity2);
}
