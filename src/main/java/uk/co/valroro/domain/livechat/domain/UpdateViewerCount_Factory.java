/*
 * Produces UpdateViewerCount objects for Dagger: get() takes a Retrofit from retrofitProvider, and
 * newInstance() wraps it in a new UpdateViewerCount on every call.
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
public final class UpdateViewerCount_Factory implements Factory<UpdateViewerCount> {
  /**
   * get() reads this with no null check, so it must be assigned before the first call.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public UpdateViewerCount get() {
    return newInstance(retrofitProvider.get());
  }

  public static UpdateViewerCount newInstance(Retrofit retrofit) {
    return new UpdateViewerCount(retrofit);
  }
}
