/*
 * Declares the Hilt modules for the fragment's nested OnBoardingAccountViewModel: an empty one in
 * the view-model component and a key module in the activity-retained component.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = OnBoardingAccountFragment.class)
public final class OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules {

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        /**
         * Uses the binary name, with $ separating OnBoardingAccountFragment from its nested
         * view-model class.
         */
        public static String getKey() {
            return "uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment$OnBoardingAccountViewModel";
        }
    }
}
