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
  // Each static method assigns one field directly, so the fields must not be private; a null
  // argument is stored as given.
  public static void injectAnalyticsClient(WallPagerImmersiveFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectAdapter(WallPagerImmersiveFragment instance, ImmersiveWallPagerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPaywallNavigationFactory(WallPagerImmersiveFragment instance,
      PaywallNavigation.Factory paywallNavigationFactory) {
    instance.paywallNavigationFactory = paywallNavigationFactory;
  }

  public static void injectVerticalPostFactory(WallPagerImmersiveFragment instance,
      VerticalPostFactory verticalPostFactory) {
    instance.verticalPostFactory = verticalPostFactory;
  }

  // Raw Provider: the element type is unchecked, which the rawtypes suppression above allows.
  public static void injectProvider(WallPagerImmersiveFragment instance, Provider provider) {
    instance.provider = provider;
  }
}
