/*
 * Dagger factory that gets a DeepLinkExecutor from the ActivityModule's provide method, using a
 * FragmentActivity, an AnalyticsClient, a Retrofit instance and a DeepLinkArgumentsFactory. get
 * resolves the four providers on every call and hands them, with the module, to the static provide
 * helper. That helper rejects a null result from the module. The fragment-module factory follows
 * the same path but takes a Fragment and a different argument order.
 */
package uk.co.valroro.disciple.core.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkExecutor_ActivityModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  // Module instance whose provide method does the construction; it is reused for every get.
  private final DeepLinkExecutor.ActivityModule module;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public DeepLinkExecutor_ActivityModule_ProvideFactory(DeepLinkExecutor.ActivityModule module,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    this.module = module;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // Values are passed in the order of the module method's parameters (activity, analytics,
    // Retrofit, arguments factory), which differs from the order in the fragment module.
    return provide(module, fragmentActivityProvider.get(), analyticsClientProvider.get(), retrofitProvider.get(), deepLinkArgumentsFactoryProvider.get());
  }

  // Stores the module and providers without resolving anything; work happens only in get.
  public static DeepLinkExecutor_ActivityModule_ProvideFactory create(DeepLinkExecutor.ActivityModule module,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<AnalyticsClient> analyticsClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider) {
    return new DeepLinkExecutor_ActivityModule_ProvideFactory(module, fragmentActivityProvider, analyticsClientProvider, retrofitProvider, deepLinkArgumentsFactoryProvider);
  }

  public static DeepLinkExecutor provide(DeepLinkExecutor.ActivityModule instance,
      FragmentActivity fragmentActivity, AnalyticsClient analyticsClient, Retrofit retrofit,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    // checkNotNullFromProvides throws if the module returns null, so a null executor never reaches
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provide(fragmentActivity, analyticsClient, retrofit, deepLinkArgumentsFactory));
  }
}
