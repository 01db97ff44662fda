/*
 * Creates a fresh FolderPlayerSessionActivityImpl on every get call, with no dependencies to
 * resolve.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FolderPlayerSessionActivityImpl_Factory implements Factory<FolderPlayerSessionActivityImpl> {
  @Override
  public FolderPlayerSessionActivityImpl get() {
    return newInstance();
  }

  public static FolderPlayerSessionActivityImpl newInstance() {
    return new FolderPlayerSessionActivityImpl();
  }

  /**
   * One stateless factory is shared by all callers, created when this holder class first loads.
   */
  public static final class InstanceHolder {
    public static final FolderPlayerSessionActivityImpl_Factory INSTANCE = new FolderPlayerSessionActivityImpl_Factory();
  }
}
