/*
 * Sets the fragment's editAccountViewInflator field: injectMembers takes one inflator from the
 * provider and assigns it through the static setter.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OnBoardingAccountFragment_MembersInjector implements MembersInjector<OnBoardingAccountFragment> {
    /**
     * Read on each injectMembers call, so each injection gets whatever the provider returns at
     * that moment.
     */
    public Provider<EditAccountView.Inflator> inflatorProvider;

    @Override
    public void injectMembers(OnBoardingAccountFragment instance) {
        injectEditAccountViewInflator(instance, inflatorProvider.get());
    }

    public static void injectEditAccountViewInflator(OnBoardingAccountFragment onBoardingAccountFragment, EditAccountView.Inflator inflator) {
        onBoardingAccountFragment.editAccountViewInflator = inflator;
    }
}
