/*
 * Dagger factory for FriendsPagerActivityVM, built from a friends-and-followings repository, a
 * friend-requests repository and an account repository. get() calls each raw provider in that
 * order, casts each result to its repository type, and forwards all three to newInstance.
 * newInstance passes them to the constructor unchanged.
 */
package uk.co.valroro.domain.friendsandfollowers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.FriendsAndFollowingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsPagerActivityVM_Factory implements Factory<FriendsPagerActivityVM> {
  public Provider friendsAndFollowingsRepositoryProvider;

  public Provider friendRequestsRepositoryProvider;

  public Provider accountRepositoryProvider;

  @Override
  public FriendsPagerActivityVM get() {
    // The providers are raw, so these casts are the only type check; a provider that returns the
    // wrong type fails here with ClassCastException.
    return newInstance((FriendsAndFollowingsRepository) friendsAndFollowingsRepositoryProvider.get(), (FriendRequestsRepository) friendRequestsRepositoryProvider.get(), (AccountRepository) accountRepositoryProvider.get());
  }

  public static FriendsPagerActivityVM newInstance(
      FriendsAndFollowingsRepository friendsAndFollowingsRepository,
      FriendRequestsRepository friendRequestsRepository, AccountRepository accountRepository) {
    return new FriendsPagerActivityVM(friendsAndFollowingsRepository, friendRequestsRepository, accountRepository);
  }
}
