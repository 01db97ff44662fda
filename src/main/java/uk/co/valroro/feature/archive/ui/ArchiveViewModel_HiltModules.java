/*
 * Hilt modules for ArchiveViewModel: an empty BindsModule in the ViewModel component, and a
 * KeyModule in the activity-retained component that supplies the view model's key.
 */
package uk.co.valroro.feature.archive.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ArchiveViewModel.class
)
public final class ArchiveViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "uk.co.valroro.feature.archive.ui.ArchiveViewModel";
    }
  }
}
