/*
 * Fills the dependency fields of a MembersDirectoryFragment from four providers. injectMembers()
 * calls one static setter per field, in a fixed order: account repository, navigation handler,
 * filters data source, then the view-model provider. The static setters write package-visible
 * fields directly, so they can also be called on their own, for example to set a single field in a
 * test.
 */
package uk.co.valroro.domain.members.directory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.helpers.NavigationHandler;

@DaggerGenerated
@QualifierMetadata
public final class MembersDirectoryFragment_MembersInjector implements MembersInjector<MembersDirectoryFragment> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  public Provider<FiltersDataSource> filtersDataSourceProvider;

  /**
   * Its value is itself a raw Provider, which is stored on the fragment without being invoked, so
   * the fragment decides when to obtain a view model.
   */
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(MembersDirectoryFragment instance) {
    // Each provider is queried once per injection, so a provider that throws leaves the later
    // fields unset.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectMembersDirectoryProvider(instance, providerProvider.get());
  }

  public static void injectAccountRepository(MembersDirectoryFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(MembersDirectoryFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectFiltersDataSource(MembersDirectoryFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  public static void injectMembersDirectoryProvider(MembersDirectoryFragment instance,
      Provider provider) {
    // The setter's name differs from the field it fills: the value goes into viewModelProvider.
    instance.viewModelProvider = provider;
  }
}
