/*
 * Builds a new OnBoardingAccountViewModel, the fragment's nested view model, on each get(),
 * passing the GetOnBoardingState taken from stateProvider.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OnBoardingAccountFragment_OnBoardingAccountViewModel_Factory implements Factory<OnBoardingAccountFragment.OnBoardingAccountViewModel> {
    /**
     * Must be set before get(), because it is dereferenced without a check.
     */
    public Provider<GetOnBoardingState> stateProvider;

    @Override // javax.inject.Provider
    public OnBoardingAccountFragment.OnBoardingAccountViewModel get() {
        return newInstance(this.stateProvider.get());
    }

    /**
     * Lets the view model be built from a plain value, with no provider involved.
     */
    public static OnBoardingAccountFragment.OnBoardingAccountViewModel newInstance(GetOnBoardingState state) {
        return new OnBoardingAccountFragment.OnBoardingAccountViewModel(state);
    }
}
