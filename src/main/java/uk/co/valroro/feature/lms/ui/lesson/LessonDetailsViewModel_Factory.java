/*
 * Builds LessonDetailsViewModel for Dagger from six providers, a SavedStateHandle and five lesson
 * and course operations, passed to the constructor in the order handle, complete, toggle
 * completion, get course, get lesson, update current lesson.
 */
package uk.co.valroro.feature.lms.ui.lesson;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LessonDetailsViewModel_Factory implements Factory<LessonDetailsViewModel> {
  public Provider handleProvider;

  public Provider completeLessonProvider;

  public Provider toggleLessonCompletionProvider;

  public Provider getCourseProvider;

  public Provider getLessonProvider;

  public Provider updateCurrentLessonProvider;

  @Override
  public LessonDetailsViewModel get() {
    // Every get() asks each of the six providers once and returns a new view model; the raw
    // providers are cast here, so a provider of the wrong type throws ClassCastException at this
    // point.
    return newInstance((SavedStateHandle) handleProvider.get(), (CompleteLesson) completeLessonProvider.get(), (ToggleLessonCompletion) toggleLessonCompletionProvider.get(), (GetCourse) getCourseProvider.get(), (GetLesson) getLessonProvider.get(), (UpdateCurrentLesson) updateCurrentLessonProvider.get());
  }

  /**
   * Static so a view model can be built from values already at hand, without any providers.
   */
  public static LessonDetailsViewModel newInstance(SavedStateHandle handle,
      CompleteLesson completeLesson, ToggleLessonCompletion toggleLessonCompletion,
      GetCourse getCourse, GetLesson getLesson, UpdateCurrentLesson updateCurrentLesson) {
    return new LessonDetailsViewModel(handle, completeLesson, toggleLessonCompletion, getCourse, getLesson, updateCurrentLesson);
  }
}
