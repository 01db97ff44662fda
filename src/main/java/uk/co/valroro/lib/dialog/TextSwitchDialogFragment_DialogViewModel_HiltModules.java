/*
 * Hilt module pair for DialogViewModel: one module is installed in ViewModelComponent, and the
 * other is installed in ActivityRetainedComponent, where it supplies the key string naming the
 * view model class.
 */
package uk.co.valroro.lib.dialog;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TextSwitchDialogFragment.class
)
public final class TextSwitchDialogFragment_DialogViewModel_HiltModules {
  /**
   * Declares no bindings; installing it in ViewModelComponent still ties the view model to that
   * component.
   */
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeyModule {
    /**
     * Returns the binary class name, with $ before the nested class name.
     */
    public static String provide() {
      return "uk.co.valroro.lib.dialog.TextSwitchDialogFragment$DialogViewModel";
    }
  }
}
