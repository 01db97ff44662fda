/*
 * Dagger factory for the TermsPolicyViewModel key string. get() delegates to the static provide().
 * InstanceHolder keeps a single shared instance, which works because the factory has no fields.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws instead of returning null if KeyModule.provide() ever yields null.
    return Preconditions.checkNotNullFromProvides(TermsPolicyViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
