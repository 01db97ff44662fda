/*
 * Pairs two Hilt modules for FiltersActivityVM. BindsModule is installed in ViewModelComponent and
 * declares no bindings. KeyModule is installed in ActivityRetainedComponent and exposes the view
 * model's fully qualified class name as a string key.
 */
package uk.co.valroro.domain.members.filters;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FiltersActivityVM.class
)
public final class FiltersActivityVM_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // This string matches FiltersActivityVM's fully qualified name, so renaming or moving that
      // class means changing it here too.
      return "uk.co.valroro.domain.members.filters.FiltersActivityVM";
    }
  }
}
