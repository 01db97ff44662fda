/*
 * Declares the Hilt modules for ViewerCountMonitor.ViewModel. BindsModule is installed in
 * ViewModelComponent and declares no bindings. KeyModule is installed in ActivityRetainedComponent
 * and supplies the string key for that view model.
 */
package uk.co.valroro.domain.livechat.monitor;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ViewerCountMonitor.class
)
public final class ViewerCountMonitor_ViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static String provide() {
      // The string matches the binary class name of the nested ViewModel, with '$' before the
      // nested name, as Class.getName() reports it.
      return "uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor$ViewModel";
    }
  }
}
