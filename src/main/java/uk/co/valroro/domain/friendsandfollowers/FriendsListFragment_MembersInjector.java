/*
 * Dagger members injector that fills three fields of a FriendsListFragment: an AppRepository, a
 * FriendRequestDialog and a Provider stored in viewModelProvider. injectMembers pulls one value
 * from each provider field in that order and passes it to the matching static setter. Code that
 * already has the values can call those setters directly.
 */
package uk.co.valroro.domain.friendsandfollowers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;

@QualifierMetadata
@DaggerGenerated
public final class FriendsListFragment_MembersInjector implements MembersInjector<FriendsListFragment> {
  public Provider<AppRepository> appRepositoryProvider;

  public Provider<FriendRequestDialog> friendRequestDialogProvider;

  /**
   * Returns a Provider rather than a built object, so the fragment keeps the Provider itself and
   * can call get() on it later.
   */
  public Provider<Provider> providerProvider;

  @Override
  public void injectMembers(FriendsListFragment instance) {
    injectAppRepository(instance, appRepositoryProvider.get());
    injectFriendRequestDialog(instance, friendRequestDialogProvider.get());
    injectBadgeViewModelProvider(instance, providerProvider.get());
  }

  public static void injectAppRepository(FriendsListFragment instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectFriendRequestDialog(FriendsListFragment instance,
      FriendRequestDialog friendRequestDialog) {
    instance.friendRequestDialog = friendRequestDialog;
  }

  public static void injectBadgeViewModelProvider(FriendsListFragment instance, Provider provider) {
    instance.viewModelProvider = provider;
  }
}
