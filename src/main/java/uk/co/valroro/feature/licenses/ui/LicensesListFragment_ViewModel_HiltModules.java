/*
 * Groups two Dagger modules tied to LicensesListFragment: BindsModule is installed in
 * ViewModelComponent and declares no bindings, while KeyModule is installed in
 * ActivityRetainedComponent and supplies the ViewModel's class name as a string key.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LicensesListFragment.class
)
public final class LicensesListFragment_ViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provideKey() {
      // The dollar sign is the JVM binary-name form for a nested class, so this string equals
      // LicensesListFragment.ViewModel.class.getName().
      return "uk.co.valroro.feature.licenses.ui.LicensesListFragment$ViewModel";
    }
  }
}
