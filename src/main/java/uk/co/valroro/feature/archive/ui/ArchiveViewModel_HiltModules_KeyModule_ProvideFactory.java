/*
 * Dagger factory for the ArchiveViewModel key string. get() and provide() both return the
 * KeyModule value after a non-null check.
 */
package uk.co.valroro.feature.archive.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Wraps the key in Preconditions.checkNotNullFromProvides before returning it.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArchiveViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, created when the holder class is first initialised, so callers need
   * not construct their own.
   */
  public static final class InstanceHolder {
    public static final ArchiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
