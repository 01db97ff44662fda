/*
 * Creates a FetchPubNubKey around a Retrofit, with a new instance each time get is called.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchPubNubKey_Factory implements Factory<FetchPubNubKey> {
  public Provider<Retrofit> retrofitProvider;

  public static FetchPubNubKey newInstance(Retrofit retrofit) {
    return new FetchPubNubKey(retrofit);
  }

  @Override
  public FetchPubNubKey get() {
    // retrofitProvider must be assigned before this call, or it throws a NullPointerException.
    return newInstance(retrofitProvider.get());
  }
}
