/*
 * Holds the two Hilt modules tied to LinkPreviewController's PreviewViewModel: one installed in
 * the activity-retained component and one in the view-model component.
 */
package uk.co.valroro.feature.preview.ui;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LinkPreviewController.class
)
public final class LinkPreviewController_PreviewViewModel_HiltModules {

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {

    public static String provide() {
      // The key is the binary name of the nested class, with $ separating the outer class from the
      // inner one.
      return "uk.co.valroro.feature.preview.ui.LinkPreviewController$PreviewViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
