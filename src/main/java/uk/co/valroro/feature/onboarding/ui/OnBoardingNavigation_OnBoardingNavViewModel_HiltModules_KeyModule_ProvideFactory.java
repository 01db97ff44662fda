/*
 * Exposes the OnBoardingNavViewModel key as a Dagger Factory<String>. get forwards to the static
 * provideKey, which null-checks the literal from KeyModule, so with the literal shown the check
 * never fails.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(OnBoardingNavigation_OnBoardingNavViewModel_HiltModules.KeyModule.provideKey());
  }

  /**
   * The factory is created lazily and holds no state, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
