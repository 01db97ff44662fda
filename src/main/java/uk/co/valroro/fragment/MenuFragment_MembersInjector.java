/*
 * Fills five fields of a MenuFragment from their providers in a fixed order, with one static
 * setter per field. Each injectMembers call takes a value from every provider.
 */
package uk.co.valroro.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

@QualifierMetadata
@DaggerGenerated
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Supplies the string stored in the fragment's serverUrl field.
   */
  public Provider<String> sourceProvider;

  /**
   * Supplies the raw Provider stored in the fragment's viewModelProvider field, so the fragment
   * receives a provider rather than a value.
   */
  public Provider<Provider> dataProviderProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  @Override
  public void injectMembers(MenuFragment instance) {
    // Each provider's get runs here in turn, so if one throws, the fields before it are already
    // set.
    injectServerUrl(instance, sourceProvider.get());
    injectMenuDeepLinkProvider(instance, dataProviderProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectDeepLinkArgumentsFactory(instance, deepLinkArgumentsFactoryProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
  }

  public static void injectServerUrl(MenuFragment instance, String source) {
    instance.serverUrl = source;
  }

  /**
   * The parameter uses the raw Provider type, so no element type is checked on assignment.
   */
  public static void injectMenuDeepLinkProvider(MenuFragment instance,
      Provider dataProvider) {
    instance.viewModelProvider = dataProvider;
  }

  public static void injectAppRepository(MenuFragment instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectDeepLinkArgumentsFactory(MenuFragment instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  public static void injectDeepLinkExecutor(MenuFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }
}
