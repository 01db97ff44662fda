package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement
public final class OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules {

    @dagger.Module
    @InstallIn
    public static abstract class BindsModule {
    }

    @dagger.Module
    @InstallIn
    public static final class KeyModule {
        public static String getKey() {
            // The key uses the binary name with $ for the nested class, which must match the class
            // name the view model is looked up by.
            return "uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment$OnBoardingAccountViewModel";
        }
    }
}
