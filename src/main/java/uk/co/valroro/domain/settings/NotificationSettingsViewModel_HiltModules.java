package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt modules generated for NotificationSettingsViewModel.
 */
@OriginatingElement
public final class NotificationSettingsViewModel_HiltModules {
  @dagger.Module
  @InstallIn
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn
  public static final class KeyModule {
    /**
     * The key is the view model's fully qualified name, so renaming or moving the class changes
     * it.
     */
    public static String provide() {
      return "uk.co.valroro.domain.settings.NotificationSettingsViewModel";
    }
  }
}
