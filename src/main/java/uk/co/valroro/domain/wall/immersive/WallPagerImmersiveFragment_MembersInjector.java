/*
 * Fills the immersive wall fragment's injected fields from five providers. injectMembers takes one
 * value from each provider in a fixed order and passes it to a static setter that writes it
 * straight into the matching fragment field. Each setter can also be called alone to set a single
 * field. Every injectMembers call asks each provider again, so whether the fragment gets shared
 * instances depends on how each provider is bound.
 */
package uk.co.valroro.domain.wall.immersive;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.adapter.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.adapter.immersive.VerticalPostFactory;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WallPagerImmersiveFragment_MembersInjector implements MembersInjector<WallPagerImmersiveFragment> {
  public Provider<AnalyticsClient> analyticsClientProvider;

  public Provider<ImmersiveWallPagerAdapter> adapterProvider;

  public Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

  public Provider<VerticalPostFactory> verticalPostFactoryProvider;

  // Its value ends up in the fragment's viewModelProvider field. The inner Provider type is raw,
  // so nothing here checks what it supplies.
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(WallPagerImmersiveFragment instance) {
    // The five calls are independent of each other; each writes only its own field.
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectImmersiveWallPagerAdapter(instance, adapterProvider.get());
    injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
    injectVerticalPostFactory(instance, verticalPostFactoryProvider.get());
    injectWallPagerImmersiveProvider(instance, providerProvider.get());
  }

  public static void injectAnalyticsClient(WallPagerImmersiveFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectImmersiveWallPagerAdapter(WallPagerImmersiveFragment instance, ImmersiveWallPagerAdapter adapter) {
    instance.immersiveWallPagerAdapter = adapter;
  }

  public static void injectPaywallNavigationFactory(WallPagerImmersiveFragment instance,
      PaywallNavigation.Factory paywallNavigationFactory) {
    instance.paywallNavigationFactory = paywallNavigationFactory;
  }

  public static void injectVerticalPostFactory(WallPagerImmersiveFragment instance,
      VerticalPostFactory verticalPostFactory) {
    instance.verticalPostFactory = verticalPostFactory;
  }

  public static void injectWallPagerImmersiveProvider(WallPagerImmersiveFragment instance, Provider provider) {
    // Writes into viewModelProvider, whatever the setter's name suggests.
    instance.viewModelProvider = provider;
  }
}
