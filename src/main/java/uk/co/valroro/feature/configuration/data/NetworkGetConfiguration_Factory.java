/*
 * Produces NetworkGetConfiguration. get() takes a Retrofit from retrofitProvider and passes it to
 * newNetworkGetConfiguration, which invokes the constructor, so a new instance results on each
 * get() call.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkGetConfiguration_Factory implements Factory<NetworkGetConfiguration> {
  public Provider retrofitProvider;

  @Override
  public NetworkGetConfiguration get() {
    // Because the field is a raw Provider, a wrongly typed value shows up here as a
    // ClassCastException.
    return newNetworkGetConfiguration((Retrofit) retrofitProvider.get());
  }

  /**
   * Proxies {@link NetworkGetConfiguration#NetworkGetConfiguration(Retrofit)}.
   */
  public static NetworkGetConfiguration newNetworkGetConfiguration(Retrofit retrofit) {
    return new NetworkGetConfiguration(retrofit);
  }
}
