/*
 * Dagger members injector that gives a FriendsPagerFragment its AppConnectivityError and a
 * Provider held in viewModelProvider. injectMembers reads appConnectivityErrorProvider first, then
 * providerProvider, and routes each value through its static setter.
 */
package uk.co.valroro.domain.friendsandfollowers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.AppConnectivityError;

@QualifierMetadata
@DaggerGenerated
public final class FriendsPagerFragment_MembersInjector implements MembersInjector<FriendsPagerFragment> {
  public Provider<AppConnectivityError> appConnectivityErrorProvider;

  /**
   * Yields the Provider object itself, which the fragment stores so it can call get() on it later.
   */
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(FriendsPagerFragment instance) {
    injectAppConnectivityError(instance, appConnectivityErrorProvider.get());
    injectBadgeViewModelProvider(instance, providerProvider.get());
  }

  public static void injectAppConnectivityError(FriendsPagerFragment instance,
      AppConnectivityError appConnectivityError) {
    instance.appConnectivityError = appConnectivityError;
  }

  public static void injectBadgeViewModelProvider(FriendsPagerFragment instance, Provider provider) {
    instance.viewModelProvider = provider;
  }
}
