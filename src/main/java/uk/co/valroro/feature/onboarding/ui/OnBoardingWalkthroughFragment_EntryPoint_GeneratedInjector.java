/*
 * Declares the Hilt entry point, installed in the fragment component, that injects an
 * OnBoardingWalkthroughFragment.EntryPoint.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnBoardingWalkthroughFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector {
  void inject(OnBoardingWalkthroughFragment.EntryPoint entryPoint);
}
