/*
 * Injector interface installed in the activity component. Hilt_StartupActivity_EntryPoint calls
 * the method once, passing itself as a StartupActivity.EntryPoint.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartupActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface StartupActivity_EntryPoint_GeneratedInjector {
  void injectStartupActivityEntryPoint(StartupActivity.EntryPoint startupActivityEntryPoint);
}
