/*
 * Adapts PaywallModule.providePaywallNavigationFactory into a Dagger Factory. get takes an
 * OnPurchaseComplete from completeProvider and passes it, with the module instance, to the static
 * helper, which null-checks the module's result.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallModule_ProvidePaywallNavigationFactoryFactory implements Factory<PaywallNavigation.Factory> {
  /**
   * Both fields must be set before get is called, because it dereferences them directly.
   */
  public PaywallModule module;

  public Provider<PaywallNavigation.OnPurchaseComplete> completeProvider;

  @Override
  public PaywallNavigation.Factory get() {
    return providePaywallNavigationFactory(module, completeProvider.get());
  }

  public static PaywallNavigation.Factory providePaywallNavigationFactory(PaywallModule instance,
      PaywallNavigation.OnPurchaseComplete complete) {
    return Preconditions.checkNotNullFromProvides(instance.providePaywallNavigationFactory(complete));
  }
}
