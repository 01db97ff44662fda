/*
 * Holds two Hilt modules for ChatViewModel: an empty binds module in the ViewModel component, and
 * a key module in the activity-retained component.
 */
package uk.co.valroro.domain.livechat;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChatViewModel.class
)
public final class ChatViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * The key is the view model's fully qualified class name, returned as a constant.
     */
    public static String provideKey() {
      return "uk.co.valroro.domain.livechat.ChatViewModel";
    }
  }
}
