/*
 * Declares the activity-component entry point through which the activity base, after casting its
 * component to this type, fills the welcome image activity's members.
 */
package uk.co.valroro.domain.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeImageActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface WelcomeImageActivity_EntryPoint_GeneratedInjector {
  void injectActivity(WelcomeImageActivity.EntryPoint welcomeActivity);
}
