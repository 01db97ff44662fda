/*
 * Registers BuyInAppProductViewModel with Hilt through an empty binding module in the view-model
 * component and a key module in the activity-retained component.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BuyInAppProductViewModel.class)
public final class BuyInAppProductViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Returns the fully qualified class name, which is the same string Class.getName yields for
     * this top-level class.
     */
    public static String provide() {
      return "uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel";
    }
  }
}
