/*
 * Builds a CourseListViewModel for Dagger by taking an Application, a SavedStateHandle and a
 * GetCourses from three providers and passing them, in that order, to the view model's
 * constructor.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.GetCourses;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CourseListViewModel_Factory implements Factory<CourseListViewModel> {
  public Provider applicationProvider;

  public Provider savedStateHandleProvider;

  public Provider getCoursesProvider;

  @Override
  public CourseListViewModel get() {
    // Each call asks every provider once and returns a new view model; the providers are raw, so
    // one yielding the wrong type fails here with ClassCastException.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (GetCourses) getCoursesProvider.get());
  }

  public static CourseListViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetCourses getCourses) {
    return new CourseListViewModel(application, savedStateHandle, getCourses);
  }
}
