/*
 * Supplies the String from KeyModule.getKey as a Dagger Factory. get forwards to the static
 * provideKey, which null-checks the value, so callers can use either the instance form or the
 * static form.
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
public final class OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // Preconditions.checkNotNullFromProvides rejects a null key at this point rather than letting it reach the map.
    return Preconditions.checkNotNullFromProvides(OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules.KeyModule.getKey());
  }

  /**
   * This is the holder idiom: the JVM creates INSTANCE only when InstanceHolder is first accessed,
   * and every caller shares that one stateless factory.
   */
  public static final class InstanceHolder {
    public static final OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
