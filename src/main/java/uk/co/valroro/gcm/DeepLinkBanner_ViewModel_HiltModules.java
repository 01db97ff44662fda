/*
 * Holds the Hilt modules for DeepLinkBanner.ViewModel: an empty module in the view-model component
 * and a singleton-component module that supplies the view model's class name as a key string.
 */
package uk.co.valroro.gcm;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DeepLinkBanner.class
)
public final class DeepLinkBanner_ViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // Uses the binary name, with '$' before the nested class, which is the form Class.getName()
      // returns for DeepLinkBanner.ViewModel.
      return "uk.co.valroro.gcm.DeepLinkBanner$ViewModel";
    }
  }
}
