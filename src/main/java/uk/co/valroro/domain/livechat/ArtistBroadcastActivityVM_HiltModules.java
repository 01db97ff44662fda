/*
 * Holds two Hilt modules for ArtistBroadcastActivityVM: an empty binds module in the ViewModel
 * component, and a key module in the activity-retained component.
 */
package uk.co.valroro.domain.livechat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ArtistBroadcastActivityVM.class
)
public final class ArtistBroadcastActivityVM_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Returns the view model's fully qualified class name as a constant key string.
     */
    public static String provideKey() {
      return "uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM";
    }
  }
}
