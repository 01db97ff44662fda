/*
 * Dagger members injector that fills six fields of a GroupInfoFragment: account repository,
 * navigation handler, app repository, connectivity error, filters data source, and a Provider kept
 * in viewModelProvider. injectMembers reads each provider field once, in that fixed order, and
 * passes the value to the matching static setter. Each setter is a plain field assignment, so code
 * that already holds the values can call it directly.
 */
package uk.co.valroro.domain.groupInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.AppConnectivityError;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<AppConnectivityError> appConnectivityErrorProvider;

  public Provider<FiltersDataSource> filtersDataSourceProvider;

  /**
   * Supplies the Provider itself rather than an instance; the fragment stores it and can call
   * get() whenever it needs a value.
   */
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(GroupInfoFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectAppConnectivityError(instance, appConnectivityErrorProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectGroupInfoProvider(instance, providerProvider.get());
  }

  public static void injectAccountRepository(GroupInfoFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(GroupInfoFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectAppRepository(GroupInfoFragment instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectAppConnectivityError(GroupInfoFragment instance,
      AppConnectivityError appConnectivityError) {
    instance.appConnectivityError = appConnectivityError;
  }

  public static void injectFiltersDataSource(GroupInfoFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  /**
   * Despite its name, this assigns the Provider to the viewModelProvider field.
   */
  public static void injectGroupInfoProvider(GroupInfoFragment instance, Provider provider) {
    instance.viewModelProvider = provider;
  }
}
