/*
 * Supplies FriendsAndFollowingsRepository instances to Dagger from a Retrofit provider and a
 * FriendsConverter provider. create() wraps the two providers, and get() resolves both and passes
 * them to newInstance(), which calls the repository constructor and does nothing else.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.friendsandfollowings.converters.FriendsConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsAndFollowingsRepository_Factory implements Factory<FriendsAndFollowingsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendsConverter> friendsConverterProvider;

  public FriendsAndFollowingsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendsConverter> friendsConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendsConverterProvider = friendsConverterProvider;
  }

  @Override
  public FriendsAndFollowingsRepository get() {
    // Both providers are asked again on every call, and a new repository is built each time, so
    // any sharing of instances must come from the providers. Retrofit resolves first, following
    // argument order.
    return newInstance(retrofitProvider.get(), friendsConverterProvider.get());
  }

  public static FriendsAndFollowingsRepository_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<FriendsConverter> friendsConverterProvider) {
    return new FriendsAndFollowingsRepository_Factory(retrofitProvider, friendsConverterProvider);
  }

  public static FriendsAndFollowingsRepository newInstance(Retrofit retrofit,
      FriendsConverter friendsConverter) {
    return new FriendsAndFollowingsRepository(retrofit, friendsConverter);
  }
}
