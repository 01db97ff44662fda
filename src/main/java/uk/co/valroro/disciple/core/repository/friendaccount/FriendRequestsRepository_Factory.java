/*
 * Builds FriendRequestsRepository objects from Retrofit, a FriendRequestsConverter and a
 * SendRequestError.Factory. The constructor and create() only store the three providers. get()
 * asks each one for a value in that order, and newInstance hands them to the repository
 * constructor, so every get() makes a new repository.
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
public final class FriendRequestsRepository_Factory implements Factory<FriendRequestsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendRequestsConverter> friendRequestsConverterProvider;

  /**
   * SendRequestError.Factory is a class nested in SendRequestError, separate from Dagger's Factory
   * interface that this class implements; SendRequestError_Factory_Factory builds it from no
   * inputs.
   */
  private final Provider<SendRequestError.Factory> sendRequestErrorFactoryProvider;

  public FriendRequestsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsConverter> friendRequestsConverterProvider,
      Provider<SendRequestError.Factory> sendRequestErrorFactoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.friendRequestsConverterProvider = friendRequestsConverterProvider;
    this.sendRequestErrorFactoryProvider = sendRequestErrorFactoryProvider;
  }

  @Override
  public FriendRequestsRepository get() {
    return newInstance(retrofitProvider.get(), friendRequestsConverterProvider.get(), sendRequestErrorFactoryProvider.get());
  }

  public static FriendRequestsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsConverter> friendRequestsConverterProvider,
      Provider<SendRequestError.Factory> sendRequestErrorFactoryProvider) {
    return new FriendRequestsRepository_Factory(retrofitProvider, friendRequestsConverterProvider, sendRequestErrorFactoryProvider);
  }

  /**
   * Parameter order mirrors the repository constructor, so dependencies built elsewhere can be
   * passed straight in.
   */
  public static FriendRequestsRepository newInstance(Retrofit retrofit,
      FriendRequestsConverter friendRequestsConverter,
      SendRequestError.Factory sendRequestErrorFactory) {
    return new FriendRequestsRepository(retrofit, friendRequestsConverter, sendRequestErrorFactory);
  }
}
