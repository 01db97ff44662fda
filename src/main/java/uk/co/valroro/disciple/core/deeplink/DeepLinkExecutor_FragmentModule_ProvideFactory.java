/*
 * Dagger factory that gets a DeepLinkExecutor from the FragmentModule's provide method, using a
 * Fragment, a Retrofit instance, a DeepLinkArgumentsFactory and an AnalyticsClient. get resolves
 * the four providers on every call and passes them, with the module, to the static provide helper,
 * which rejects a null result. No executor is cached here, so caching is left to the component's
 * scoping.
 */
package uk.co.valroro.disciple.core.deeplink;

import androidx.fragment.app.Fragment;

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
public final class DeepLinkExecutor_FragmentModule_ProvideFactory implements Factory<DeepLinkExecutor> {
  // Module instance whose provide method builds the executor; it is held for the life of this
  // factory.
  private final DeepLinkExecutor.FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public DeepLinkExecutor_FragmentModule_ProvideFactory(DeepLinkExecutor.FragmentModule module,
      Provider<Fragment> fragmentProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.retrofitProvider = retrofitProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public DeepLinkExecutor get() {
    // Arguments follow the module method's order (fragment, Retrofit, arguments factory,
    // analytics), not the activity module's order, so swapping them would break the call.
    return provide(module, fragmentProvider.get(), retrofitProvider.get(), deepLinkArgumentsFactoryProvider.get(), analyticsClientProvider.get());
  }

  // Wraps the module and providers without resolving them; each dependency is built only when get
  // runs.
  public static DeepLinkExecutor_FragmentModule_ProvideFactory create(DeepLinkExecutor.FragmentModule module,
      Provider<Fragment> fragmentProvider, Provider<Retrofit> retrofitProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    return new DeepLinkExecutor_FragmentModule_ProvideFactory(module, fragmentProvider, retrofitProvider, deepLinkArgumentsFactoryProvider, analyticsClientProvider);
  }

  public static DeepLinkExecutor provide(DeepLinkExecutor.FragmentModule instance,
      Fragment fragment, Retrofit retrofit, DeepLinkArgumentsFactory deepLinkArgumentsFactory,
      AnalyticsClient analyticsClient) {
    // Throws if the module's provide returns null, so every caller of get receives a non-null
    // DeepLinkExecutor.
    return Preconditions.checkNotNullFromProvides(instance.provide(fragment, retrofit, deepLinkArgumentsFactory, analyticsClient));
  }
}
