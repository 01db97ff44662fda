/*
 * Pairs a module installed in the view model component with a singleton-component module whose
 * provide() returns LessonDetailsViewModel's fully qualified class name, used as the view model's
 * key string.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LessonDetailsViewModel.class
)
public final class LessonDetailsViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static String provide() {
      return "uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel";
    }
  }
}
