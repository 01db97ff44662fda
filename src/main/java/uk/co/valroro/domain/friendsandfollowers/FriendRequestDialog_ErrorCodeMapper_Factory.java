/*
 * Dagger factory for FriendRequestDialog.ErrorCodeMapper. get() takes the Application from
 * applicationProvider, casts it, and passes it to newInstance, which calls the constructor.
 * Callers that already hold an Application can call newInstance directly.
 */
package uk.co.valroro.domain.friendsandfollowers;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendRequestDialog_ErrorCodeMapper_Factory implements Factory<FriendRequestDialog.ErrorCodeMapper> {
  public Provider applicationProvider;

  @Override
  public FriendRequestDialog.ErrorCodeMapper get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static FriendRequestDialog.ErrorCodeMapper newInstance(Application application) {
    return new FriendRequestDialog.ErrorCodeMapper(application);
  }
}
