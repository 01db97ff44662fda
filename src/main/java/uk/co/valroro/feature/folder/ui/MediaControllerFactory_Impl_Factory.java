/*
 * Supplies a new MediaControllerFactory.Impl on each get call; nothing has to be resolved first.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaControllerFactory_Impl_Factory implements Factory<MediaControllerFactory.Impl> {
  @Override
  public MediaControllerFactory.Impl get() {
    return newInstance();
  }

  public static MediaControllerFactory.Impl newInstance() {
    return new MediaControllerFactory.Impl();
  }

  /**
   * One stateless factory instance serves every caller, created when the holder class loads.
   */
  public static final class InstanceHolder {
    public static final MediaControllerFactory_Impl_Factory INSTANCE = new MediaControllerFactory_Impl_Factory();
  }
}
