package uk.co.valroro.feature.lms.ui.course;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this in the fragment component, so the fragment's component can inject the entry
 * point type through it.
 */
@OriginatingElement(
        topLevelClass = CourseDetailsPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector {
  /**
   * Injects the dependencies of the given entry point.
   *
   * @param entryPoint the entry point to inject
   */
  void injectCourseDetailsEntryPoint(
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.CourseDetailsEntryPoint entryPoint);
}
