/*
 * Declares two Hilt modules for LiveStreamViewModel: an empty bindings module in the ViewModel
 * component, and a key module in the activity-retained component that returns the ViewModel's
 * class name.
 */
package uk.co.valroro.domain.livechat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LiveStreamViewModel.class
)
public final class LiveStreamViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // A top-level class, so no $ appears in its name, unlike the banner ViewModel key.
      return "uk.co.valroro.domain.livechat.LiveStreamViewModel";
    }
  }
}
