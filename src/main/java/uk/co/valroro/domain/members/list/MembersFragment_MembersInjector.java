/*
 * Fills four fields of MembersFragment: injectMembers reads accountRepository, navigationHandler,
 * viewModelProvider and appRepository from their providers in that order. Each value is assigned
 * through its own static setter, which writes the field directly.
 */
package uk.co.valroro.domain.members.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  /**
   * Provides a raw Provider; get() here returns that Provider object itself, which is stored
   * unopened in viewModelProvider, so injection itself creates no view model.
   */
  public Provider<Provider> viewModelProviderProvider;

  public Provider<AppRepository> appRepositoryProvider;

  @Override
  public void injectMembers(MembersFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectMembersProvider(instance, viewModelProviderProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  public static void injectAccountRepository(MembersFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(MembersFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Despite its name, this sets the viewModelProvider field.
   */
  public static void injectMembersProvider(MembersFragment instance, Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectAppRepository(MembersFragment instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}
