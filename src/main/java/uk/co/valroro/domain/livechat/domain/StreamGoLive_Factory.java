/*
 * Produces StreamGoLive objects for Dagger: get() takes a Retrofit from retrofitProvider, and
 * newInstance() wraps it in a new StreamGoLive on every call.
 */
package uk.co.valroro.domain.livechat.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamGoLive_Factory implements Factory<StreamGoLive> {
  /**
   * get() reads this with no null check, so it must be assigned before the first call.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public StreamGoLive get() {
    return newInstance(retrofitProvider.get());
  }

  public static StreamGoLive newInstance(Retrofit retrofit) {
    return new StreamGoLive(retrofit);
  }
}
