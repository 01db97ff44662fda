/*
 * Declares two Hilt modules for LiveStreamBanner.ViewModel: an empty bindings module installed in
 * the ViewModel component, and a key module in the activity-retained component that supplies the
 * ViewModel's class name.
 */
package uk.co.valroro.domain.livechat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LiveStreamBanner.class
)
public final class LiveStreamBanner_ViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The nested class is written with $, which is its binary name as Class.getName() reports
      // it.
      return "uk.co.valroro.domain.livechat.LiveStreamBanner$ViewModel";
    }
  }
}
