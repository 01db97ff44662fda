/*
 * Supplies the String key for PostVideoPlayerViewModel: get() delegates to the static
 * provideKey(), and because the factory holds no state, one shared instance sits in
 * InstanceHolder.
 */
package uk.co.valroro.domain.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A utility class to provide the View Model key.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws at once if KeyModule.provide() returns null, so callers
    // never receive a null key.
    return Preconditions.checkNotNullFromProvides(PostVideoPlayerViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
