/*
 * Registers StateViewModel with Hilt through two modules: an empty binding module in the
 * view-model component, and a key module in the activity-retained component that names the class.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = BuyInAppProductDialogFragment.class)
public final class BuyInAppProductDialogFragment_StateViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Uses the binary class name, where the dollar sign marks the nested class, so the key equals
     * what Class.getName returns for StateViewModel.
     */
    public static String provide() {
      return "uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment$StateViewModel";
    }
  }
}
