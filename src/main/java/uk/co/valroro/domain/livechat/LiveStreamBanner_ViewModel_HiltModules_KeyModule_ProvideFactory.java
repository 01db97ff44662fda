/*
 * Dagger factory for the banner ViewModel's key string. Both get() and the static provide() return
 * KeyModule.provide() after a not-null check. InstanceHolder supplies one shared factory object.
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
public final class LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so null never reaches the graph.
    return Preconditions.checkNotNullFromProvides(LiveStreamBanner_ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created when the holder class is first loaded; the factory holds no fields, so
   * one copy serves every caller.
   */
  public static final class InstanceHolder {
    public static final LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
