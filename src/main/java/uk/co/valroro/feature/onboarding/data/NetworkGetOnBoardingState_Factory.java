/*
 * Builds NetworkGetOnBoardingState from a Retrofit instance and a GetConfiguration, reading both
 * providers again on each get(). create() wraps two providers in a factory, and newInstance()
 * builds directly from values; both paths end at the same constructor.
 */
package uk.co.valroro.feature.onboarding.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkGetOnBoardingState_Factory implements Factory<NetworkGetOnBoardingState> {
    private final Provider<GetConfiguration> getConfigurationProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * The argument order is Retrofit first and configuration second, which differs from the field
     * declaration order; create() passes them through in the same order.
     */
    public NetworkGetOnBoardingState_Factory(Provider<Retrofit> provider, Provider<GetConfiguration> provider2) {
        this.retrofitProvider = provider;
        this.getConfigurationProvider = provider2;
    }

    @Override // javax.inject.Provider
    public NetworkGetOnBoardingState get() {
        // Example: create(r, c).get() calls newInstance(r.get(), c.get()) and yields a new
        // instance on each call.
        return newInstance(this.retrofitProvider.get(), this.getConfigurationProvider.get());
    }

    public static NetworkGetOnBoardingState_Factory create(Provider<Retrofit> provider, Provider<GetConfiguration> provider2) {
        return new NetworkGetOnBoardingState_Factory(provider, provider2);
    }

    public static NetworkGetOnBoardingState newInstance(Retrofit retrofit, GetConfiguration configuration) {
        return new NetworkGetOnBoardingState(retrofit, configuration);
    }
}
