/*
 * Supplies a new FolderPlayerNavigation on each get call; the class needs no dependencies.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerNavigation_Factory implements Factory<FolderPlayerNavigation> {
  @Override
  public FolderPlayerNavigation get() {
    return newInstance();
  }

  public static FolderPlayerNavigation newInstance() {
    return new FolderPlayerNavigation();
  }

  /**
   * One stateless factory instance is shared, created when the holder class loads.
   */
  public static final class InstanceHolder {
    public static final FolderPlayerNavigation_Factory INSTANCE = new FolderPlayerNavigation_Factory();
  }
}
