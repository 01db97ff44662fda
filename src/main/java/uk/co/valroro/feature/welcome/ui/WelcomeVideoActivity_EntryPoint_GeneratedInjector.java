/*
 * Declares the injection method that the activity component implements; the activity base class
 * casts its component to this interface to inject the entry point.
 */
package uk.co.valroro.feature.welcome.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeVideoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WelcomeVideoActivity_EntryPoint_GeneratedInjector {
  void injectActivity(WelcomeVideoActivity.EntryPoint welcomeVideoActivityUnsafeInjector);
}
