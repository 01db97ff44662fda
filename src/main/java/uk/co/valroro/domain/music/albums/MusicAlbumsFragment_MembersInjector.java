/*
 * Fills the four injected fields of the music albums fragment. injectMembers reads one value from
 * each provider and passes it to a static setter, and each setter can also be called on its own to
 * set a single field.
 */
package uk.co.valroro.domain.music.albums;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.AppConnectivityError;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;

@QualifierMetadata
@DaggerGenerated
public final class MusicAlbumsFragment_MembersInjector implements MembersInjector<MusicAlbumsFragment> {
  public Provider<AppConnectivityError> appConnectivityErrorProvider;

  public Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

  public Provider<MusicRepository> repositoryProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  @Override
  public void injectMembers(MusicAlbumsFragment instance) {
    // Fields are set in this order: connectivity error, paywall navigation factory, music
    // repository, then subscription repository; if a provider throws, the fields after it stay
    // unset.
    injectAppConnectivityError(instance, appConnectivityErrorProvider.get());
    injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
    injectMusicRepository(instance, repositoryProvider.get());
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
  }

  /**
   * Writes the fragment's field directly, so that field must be reachable from this package.
   */
  public static void injectAppConnectivityError(MusicAlbumsFragment instance,
      AppConnectivityError appConnectivityError) {
    instance.appConnectivityError = appConnectivityError;
  }

  public static void injectPaywallNavigationFactory(MusicAlbumsFragment instance,
      PaywallNavigation.Factory paywallNavigationFactory) {
    instance.paywallNavigationFactory = paywallNavigationFactory;
  }

  /**
   * The target field on the fragment is named repository, the same as the provider field, not
   * musicRepository as the method name reads.
   */
  public static void injectMusicRepository(MusicAlbumsFragment instance, MusicRepository repository) {
    instance.repository = repository;
  }

  public static void injectSubscriptionRepository(MusicAlbumsFragment instance,
      SubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }
}
