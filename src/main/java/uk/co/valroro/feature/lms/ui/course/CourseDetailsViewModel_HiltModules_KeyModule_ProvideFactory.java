/*
 * A Factory of String whose get defers to the static provide, which calls KeyModule.provide and
 * null-checks the result.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the view model key string as a Dagger binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Nothing is cached: each get calls provide again, though the value is always the same literal.
   */
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Preconditions.checkNotNullFromProvides checks the module result before it is handed to Dagger.
    return (String) Preconditions.checkNotNullFromProvides(CourseDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One shared factory instance, since the factory holds no state.
   */
  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so the instance exists only once something uses
     * it.
     */
    public static final CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
