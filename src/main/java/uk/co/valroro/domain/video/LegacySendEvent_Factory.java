/*
 * Creates LegacySendEvent objects from a Retrofit instance. get takes one value from the public
 * retrofitProvider field and passes it to newInstance. The field must be assigned before get is
 * called.
 */
package uk.co.valroro.domain.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacySendEvent_Factory implements Factory<LegacySendEvent> {
  public Provider<Retrofit> retrofitProvider;

  @Override
  public LegacySendEvent get() {
    // Calls the provider on every get, so each LegacySendEvent receives whatever Retrofit instance
    // that provider returns at the time.
    return newInstance(retrofitProvider.get());
  }

  public static LegacySendEvent newInstance(Retrofit retrofit) {
    return new LegacySendEvent(retrofit);
  }
}
