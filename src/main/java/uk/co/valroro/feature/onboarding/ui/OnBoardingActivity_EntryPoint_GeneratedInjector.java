/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * injects an OnBoardingActivity.EntryPoint.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnBoardingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnBoardingActivity_EntryPoint_GeneratedInjector {
  void inject(OnBoardingActivity.EntryPoint entryPoint);
}
