/*
 * Produces CreateLiveStream objects for Dagger: get() takes a Retrofit from retrofitProvider, and
 * newInstance() wraps it in a new CreateLiveStream on every call.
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
public final class CreateLiveStream_Factory implements Factory<CreateLiveStream> {
  /**
   * get() reads this with no null check, so it must be assigned before the first call.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public CreateLiveStream get() {
    return newInstance(retrofitProvider.get());
  }

  public static CreateLiveStream newInstance(Retrofit retrofit) {
    return new CreateLiveStream(retrofit);
  }
}
