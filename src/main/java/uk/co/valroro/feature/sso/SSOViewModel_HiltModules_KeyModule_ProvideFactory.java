/*
 * Dagger factory that exposes the SSOViewModel key string from KeyModule. Both get() and the
 * static provide() return the same class-name literal.
 */
package uk.co.valroro.feature.sso;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SSOViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The key is passed through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(SSOViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared instance of the factory, which keeps no state, so a single instance serves
   * all callers.
   */
  public static final class InstanceHolder {
    public static final SSOViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SSOViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
