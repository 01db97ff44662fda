/*
 * Two nested modules: one installed in the view model component, which adds no bindings, and one
 * in the singleton component, which supplies the key string.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Holds the Hilt modules that register CourseDetailsViewModel for injection.
 */
@OriginatingElement(
    topLevelClass = CourseDetailsViewModel.class
)
public final class CourseDetailsViewModel_HiltModules {
  /**
   * Empty, so it contributes nothing to ViewModelComponent.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * The key is the view model's fully qualified class name, so renaming or moving the class must
     * keep this string in step.
     */
    public static String provide() {
      return "uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel";
    }
  }
}
