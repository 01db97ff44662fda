/*
 * Injector interface installed in the activity component. Hilt_MainActivity_EntryPoint calls the
 * method once, passing itself as a MainActivity.EntryPoint, to fill the fields.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MainActivity_EntryPoint_GeneratedInjector {
  void injectMainActivityEntryPoint(MainActivity.EntryPoint mainActivityEntryPoint);
}
