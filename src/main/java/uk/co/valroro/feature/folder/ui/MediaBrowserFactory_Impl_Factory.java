/*
 * Supplies a new MediaBrowserFactory.Impl on each get call; it takes no dependencies.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaBrowserFactory_Impl_Factory implements Factory<MediaBrowserFactory.Impl> {
  @Override
  public MediaBrowserFactory.Impl get() {
    return newInstance();
  }

  public static MediaBrowserFactory.Impl newInstance() {
    return new MediaBrowserFactory.Impl();
  }

  /**
   * One stateless factory is shared, created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final MediaBrowserFactory_Impl_Factory INSTANCE = new MediaBrowserFactory_Impl_Factory();
  }
}
