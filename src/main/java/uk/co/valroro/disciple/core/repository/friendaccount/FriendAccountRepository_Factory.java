/*
 * Builds FriendAccountRepository objects from a Retrofit provider and a FriendAccountConverter
 * provider. get() resolves Retrofit first and then the converter, and newInstance passes both to
 * the constructor.
 */
package uk.co.valroro.disciple.core.repository.friendaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendAccountRepository_Factory implements Factory<FriendAccountRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * FriendAccountConverter is the type that FriendAccountConverter_Factory builds, so that
   * factory's output can feed this provider.
   */
  private final Provider<FriendAccountConverter> friendAccountConverterProvider;

  public FriendAccountRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendAccountConverter> friendAccountConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendAccountConverterProvider = friendAccountConverterProvider;
  }

  @Override
  public FriendAccountRepository get() {
    // Each call yields a new repository. Provider values are passed through unchecked, so a null
    // is caught, if at all, only by the repository constructor.
    return newInstance(retrofitProvider.get(), friendAccountConverterProvider.get());
  }

  public static FriendAccountRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendAccountConverter> friendAccountConverterProvider) {
    return new FriendAccountRepository_Factory(retrofitProvider, friendAccountConverterProvider);
  }

  public static FriendAccountRepository newInstance(Retrofit retrofit,
      FriendAccountConverter friendAccountConverter) {
    return new FriendAccountRepository(retrofit, friendAccountConverter);
  }
}
