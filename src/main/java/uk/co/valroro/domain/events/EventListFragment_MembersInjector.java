/*
 * Fills six EventListFragment fields. injectMembers reads one value from each provider field in
 * the order listed and passes each value to a static setter that assigns the matching field. Every
 * provider field must be set beforehand. A null provider throws NullPointerException at its get
 * call, after the earlier fields have already been assigned.
 */
package uk.co.valroro.domain.events;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  /**
   * All six provider fields are public and unset at construction, and whoever builds this injector
   * must assign them.
   */
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<ButtonNavigation> buttonNavigationProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public Provider<EventTimeFactory> eventTimeFactoryProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  /**
   * A raw Provider whose value is itself a raw Provider. That inner provider is stored as
   * viewModelProvider without being opened, so the fragment chooses when to call get.
   */
  public Provider<Provider> viewModelProviderProvider;

  @Override
  public void injectMembers(EventListFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectEventListProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectAccountRepository(EventListFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectButtonNavigation(EventListFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectDeepLinkExecutor(EventListFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectEventTimeFactory(EventListFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  public static void injectNavigationHandler(EventListFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  /**
   * Stores the inner provider as viewModelProvider without fetching anything from it here.
   */
  public static void injectEventListProvider(EventListFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
