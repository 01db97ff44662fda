/*
 * Produces UpdateLiveStreamStatus objects for Dagger: get() takes a Retrofit from
 * retrofitProvider, and newInstance() wraps it in a new UpdateLiveStreamStatus on every call.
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
public final class UpdateLiveStreamStatus_Factory implements Factory<UpdateLiveStreamStatus> {
  /**
   * get() reads this with no null check, so it must be assigned before the first call to get().
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public UpdateLiveStreamStatus get() {
    return newInstance(retrofitProvider.get());
  }

  public static UpdateLiveStreamStatus newInstance(Retrofit retrofit) {
    return new UpdateLiveStreamStatus(retrofit);
  }
}
