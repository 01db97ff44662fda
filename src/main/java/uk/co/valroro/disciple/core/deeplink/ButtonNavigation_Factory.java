/*
 * Dagger factory for ButtonNavigation that holds one provider for each of its five constructor
 * dependencies. create stores the providers without resolving them. get resolves all five and
 * passes them, in constructor order, to newInstance, which calls the ButtonNavigation constructor.
 * Nothing is cached here, so each get builds a new ButtonNavigation, and whether its dependencies
 * are shared depends on their providers.
 */
package uk.co.valroro.disciple.core.deeplink;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.helpers.NavigationHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ButtonNavigation_Factory implements Factory<ButtonNavigation> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<UrlNavAction> urlNavActionProvider;

  public ButtonNavigation_Factory(Provider<Fragment> fragmentProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<UrlNavAction> urlNavActionProvider) {
    this.fragmentProvider = fragmentProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.urlNavActionProvider = urlNavActionProvider;
  }

  // Providers are resolved on every call and in the same order as the ButtonNavigation constructor
  // parameters.
  @Override
  public ButtonNavigation get() {
    return newInstance(fragmentProvider.get(), navigationHandlerProvider.get(), deepLinkExecutorProvider.get(), deepLinkArgumentsFactoryProvider.get(), urlNavActionProvider.get());
  }

  // Static entry point that wraps the providers; no dependency is built until get is called.
  public static ButtonNavigation_Factory create(Provider<Fragment> fragmentProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<UrlNavAction> urlNavActionProvider) {
    return new ButtonNavigation_Factory(fragmentProvider, navigationHandlerProvider, deepLinkExecutorProvider, deepLinkArgumentsFactoryProvider, urlNavActionProvider);
  }

  // Builds a ButtonNavigation from values that are already resolved, without going through any
  // provider.
  public static ButtonNavigation newInstance(Fragment fragment,
      NavigationHandler navigationHandler, DeepLinkExecutor deepLinkExecutor,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory, UrlNavAction urlNavAction) {
    return new ButtonNavigation(fragment, navigationHandler, deepLinkExecutor, deepLinkArgumentsFactory, urlNavAction);
  }
}
