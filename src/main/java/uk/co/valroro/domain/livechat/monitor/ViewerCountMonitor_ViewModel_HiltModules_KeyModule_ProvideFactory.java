/*
 * Exposes the view-model key from KeyModule as a Dagger Factory<String>. get() delegates to the
 * static provide(), so every call returns the same class-name string and the factory keeps no
 * state.
 */
package uk.co.valroro.domain.livechat.monitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The key is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewerCountMonitor_ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, built when the holder class is first loaded; since the factory has
   * no fields, one instance can serve every caller.
   */
  public static final class InstanceHolder {
    public static final ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
