/*
 * Provides the GetOnBoardingState binding: it passes the network-backed state to the module's bind
 * method and rejects a null result.
 */
package uk.co.valroro.feature.onboarding.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.onboarding.data.NetworkGetOnBoardingState;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory implements Factory<GetOnBoardingState> {
    /**
     * Read on every get() without a check, so it must be set before the first call.
     */
    public Provider<NetworkGetOnBoardingState> stateProvider;

    @Override // javax.inject.Provider
    public GetOnBoardingState get() {
        return provideGetOnBoarding(this.stateProvider.get());
    }

    public static GetOnBoardingState provideGetOnBoarding(NetworkGetOnBoardingState state) {
        // A null return from bindGetOnBoardingState fails here instead of being injected.
        return (GetOnBoardingState) Preconditions.checkNotNullFromProvides(GetOnBoardingState.Module.INSTANCE.bindGetOnBoardingState(state));
    }
}
