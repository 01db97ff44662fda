/*
 * Dagger factory for LiveStreamViewModel's key string. get() and the static provide() both return
 * KeyModule.provide() after a not-null check, and InstanceHolder keeps a single shared factory.
 */
package uk.co.valroro.domain.livechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws if the module method ever returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(LiveStreamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One instance, created lazily on first access to the holder class, is shared by every caller.
   */
  public static final class InstanceHolder {
    public static final LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
