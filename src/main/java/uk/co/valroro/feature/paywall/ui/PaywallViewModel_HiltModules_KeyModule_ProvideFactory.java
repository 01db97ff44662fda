/*
 * Exposes KeyModule.provide() as a Factory<String>. get() and the static provide() both return
 * PaywallViewModel's key after a null check, and InstanceHolder supplies one shared factory.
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
public final class PaywallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Nothing is cached, so each call repeats the null check on the constant key.
    return provide();
  }

  public static String provide() {
    // Preconditions.checkNotNullFromProvides rejects a null key.
    return Preconditions.checkNotNullFromProvides(PaywallViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final PaywallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
