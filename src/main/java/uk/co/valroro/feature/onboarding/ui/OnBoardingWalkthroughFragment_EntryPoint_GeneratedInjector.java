package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point Hilt uses to inject OnBoardingWalkthroughFragment.EntryPoint before that object is
 * used.
 */
@OriginatingElement(
    topLevelClass = OnBoardingWalkthroughFragment.class
)
@GeneratedEntryPoint
@InstallIn
public interface OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector {
  void inject(OnBoardingWalkthroughFragment.EntryPoint entryPoint);
}
