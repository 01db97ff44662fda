package uk.co.valroro.feature.lms.ui.lesson;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this in the fragment component, so the fragment's component can inject the entry
 * point type through it.
 */
@OriginatingElement(
        topLevelClass = LessonDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector {
  /**
   * Injects the dependencies of the given entry point.
   *
   * @param entryPoint the entry point to inject
   */
  void inject(
      uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.LessonDetailsEntryPoint entryPoint);
}
