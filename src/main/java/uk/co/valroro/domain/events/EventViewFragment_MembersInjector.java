/*
 * Fills seven EventViewFragment fields. injectMembers reads one value from each provider field in
 * a fixed order and passes it to a static setter that assigns the matching field. The set matches
 * EventListFragment_MembersInjector plus a PaywallNavigation.Factory. Every provider field must be
 * assigned first. A null provider throws NullPointerException at its get call, leaving the fields
 * before it already set.
 */
package uk.co.valroro.domain.events;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class EventViewFragment_MembersInjector implements MembersInjector<EventViewFragment> {
  /**
   * This field and the six below it are public and unset at construction, so whoever builds the
   * injector must assign all of them.
   */
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<ButtonNavigation> buttonNavigationProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public Provider<EventTimeFactory> eventTimeFactoryProvider;

  public Provider<NavigationHandler> navigationHandlerProvider;

  /**
   * Supplies a PaywallNavigation.Factory, which is stored as is in paywallNavigationFactory.
   */
  public Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

  /**
   * A raw Provider whose value is another raw Provider. The inner provider goes into
   * viewModelProvider unopened, so the fragment chooses when to call get.
   */
  public Provider<Provider> viewModelProviderProvider;

  @Override
  public void injectMembers(EventViewFragment instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
    injectEventListProvider(instance, viewModelProviderProvider.get());
  }

  public static void injectAccountRepository(EventViewFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectButtonNavigation(EventViewFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectDeepLinkExecutor(EventViewFragment instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectEventTimeFactory(EventViewFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  public static void injectNavigationHandler(EventViewFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectPaywallNavigationFactory(EventViewFragment instance,
      PaywallNavigation.Factory paywallNavigationFactory) {
    instance.paywallNavigationFactory = paywallNavigationFactory;
  }

  /**
   * Shares its name with the EventListFragment setter, but this one takes an EventViewFragment and
   * assigns that fragment's viewModelProvider.
   */
  public static void injectEventListProvider(EventViewFragment instance,
      Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
