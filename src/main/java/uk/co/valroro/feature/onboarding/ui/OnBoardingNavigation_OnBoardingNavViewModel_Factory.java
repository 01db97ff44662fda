/*
 * Builds OnBoardingNavViewModel instances for Dagger by taking a GetOnBoardingState from
 * stateProvider and passing it to the constructor.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingNavigation_OnBoardingNavViewModel_Factory implements Factory<OnBoardingNavigation.OnBoardingNavViewModel> {
  /**
   * This must be assigned before get is called, because get reads it without any check.
   */
  public Provider<GetOnBoardingState> stateProvider;

  @Override
  public OnBoardingNavigation.OnBoardingNavViewModel get() {
    // Each call asks the provider again, and newInstance always constructs a new view model, so
    // nothing is cached.
    return newInstance(stateProvider.get());
  }

  public static OnBoardingNavigation.OnBoardingNavViewModel newInstance(GetOnBoardingState state) {
    return new OnBoardingNavigation.OnBoardingNavViewModel(state);
  }
}
