/*
 * Wraps PlanCardItemViewModel's key from KeyModule.provide() in a Factory<String> that checks it
 * for null. InstanceHolder keeps one shared instance.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null, so a null key never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(PlanCardItemViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
