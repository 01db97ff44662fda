/*
 * Injector interface installed in the activity component. Hilt_PasswordresetActivity casts its
 * component to this type and calls the method once to inject the activity.
 */
package uk.co.valroro.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasswordresetActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface PasswordresetActivity_GeneratedInjector {
  void injectPasswordresetActivity(PasswordresetActivity passwordresetActivity);
}
