/*
 * Dagger factory for FriendRequestDialog. get() takes an ErrorCodeMapper from
 * errorCodeMapperProvider and passes it to newInstance, which calls the one-argument constructor.
 */
package uk.co.valroro.domain.friendsandfollowers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendRequestDialog_Factory implements Factory<FriendRequestDialog> {
  /**
   * Raw Provider, so the cast in get() is the only type check; it must be set before get() is
   * called.
   */
  public Provider errorCodeMapperProvider;

  @Override
  public FriendRequestDialog get() {
    return newInstance((FriendRequestDialog.ErrorCodeMapper) errorCodeMapperProvider.get());
  }

  public static FriendRequestDialog newInstance(FriendRequestDialog.ErrorCodeMapper errorCodeMapper) {
    return new FriendRequestDialog(errorCodeMapper);
  }
}
