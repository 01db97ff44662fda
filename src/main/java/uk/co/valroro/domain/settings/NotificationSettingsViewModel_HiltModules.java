/*
 * Declares two Dagger modules for NotificationSettingsViewModel. One is empty and installed in
 * ViewModelComponent. The other is installed in ActivityRetainedComponent, and its provide()
 * returns the view model's fully qualified class name as a key string.
 */
package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = NotificationSettingsViewModel.class)
public final class NotificationSettingsViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "uk.co.valroro.domain.settings.NotificationSettingsViewModel";
    }
  }
}
