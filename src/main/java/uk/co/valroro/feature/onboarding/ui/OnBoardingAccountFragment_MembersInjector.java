package uk.co.valroro.feature.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class OnBoardingAccountFragment_MembersInjector implements MembersInjector<OnBoardingAccountFragment> {
    public static void injectInflator(OnBoardingAccountFragment onBoardingAccountFragment, EditAccountView.Inflator inflator) {
        // Writes the field directly, so editAccountViewInflator must not be private.
        onBoardingAccountFragment.editAccountViewInflator = inflator;
    }
}
