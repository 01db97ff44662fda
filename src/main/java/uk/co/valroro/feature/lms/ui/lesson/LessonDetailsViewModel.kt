/*
 * Loads the lesson on screen together with the lesson that follows it, publishes that pair as a
 * Result through LiveData, and marks the lesson as the course's current one as soon as the view
 * model is created. Completing or toggling a lesson first runs the write, then reloads the lesson
 * pair and the course, then publishes a one-shot side effect followed by the new state on the main
 * thread. Each side effect carries an onConsumed callback that replaces it with an empty event, so
 * a result is handled only once. All subscriptions share one CompositeDisposable, which is cleared
 * in onCleared.
 */
package uk.co.valroro.feature.lms.ui.lesson

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

@HiltViewModel
internal class LessonDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val completeLesson: CompleteLesson,
    private val toggleLessonCompletion: ToggleLessonCompletion,
    private val getCourse: GetCourse,
    private val getLesson: GetLesson,
    updateCurrentLesson: UpdateCurrentLesson,
) : ViewModel() {

    /**
     * Holds a failure only when the first load in init fails; errors from the two actions go to
     * their side-effect LiveData and leave this value unchanged.
     */
    val stateLiveData = MutableLiveData<Result<State>>()
    val markAsCompletedLiveData = MutableLiveData<OnMarkAsCompleted>()
    val toggleCompletionLiveData = MutableLiveData<OnToggleCompletion>()
    private val disposables = CompositeDisposable()
    /**
     * Read from the saved state on every access; a missing key throws IllegalStateException, so an
     * absent id makes the constructor fail in init.
     */
    val courseId
        get() = savedStateHandle.get<String>("course_id")?.let { Course.Id(it) }
            ?: error("course id should not be null")

    val lessonId
        get() = savedStateHandle.get<String>("lesson_id")?.let { Lesson.Id(it) }
            ?: error("lesson id should not be null")

    /**
     * The two subscriptions below run independently, so the current-lesson update can finish
     * before or after the state load.
     */
    init {
        disposables += loadState()
            .observeOn(AndroidSchedulers.mainThread()) // its results set LiveData values
            .subscribeBy(
                onError = {
                    stateLiveData.value = Result.failure(it)
                    Timber.e(it, "We failed to load the lesson state")
                },
                onSuccess = { stateLiveData.value = Result.success(it) }
            )

        // Needs no observeOn, since its callbacks only log and touch no LiveData.
        disposables += updateCurrentLesson(courseId, lessonId)
            .subscribeBy(
                onComplete = { Timber.d("We marked the lesson as current one") },
                onError = { Timber.e(it, "We failed to mark the lesson as current one") },
            )
    }

    /**
     * The effect carries the next lesson, which is null when the completed lesson has no
     * successor, and courseCompleted comes from the course fetched after the write.
     */
    fun markAsCompleted() {
        disposables += completeLesson(courseId, lessonId)
            .andThen(loadStateWithCourse())
            .observeOn(AndroidSchedulers.mainThread()) // its results set LiveData values
            .subscribeBy(
                onSuccess = { (state, course) ->
                    markAsCompletedLiveData.value = OnMarkAsCompleted(
                        lesson = state.nextLesson,
                        courseCompleted = course.isCompleted,
                        onConsumed = { markAsCompletedLiveData.value = OnMarkAsCompleted() },
                    )
                    stateLiveData.value = Result.success(state)
                },
                onError = {
                    markAsCompletedLiveData.value = OnMarkAsCompleted(
                        throwable = it,
                        onConsumed = { markAsCompletedLiveData.value = OnMarkAsCompleted() },
                    )
                    Timber.e(it, "We failed to toggle the lesson completion state")
                }
            )
    }

    /**
     * Unlike markAsCompleted, the effect carries the current lesson, reloaded after the toggle, so
     * its completion state reflects the change.
     */
    fun toggleCompletionState() {
        disposables += toggleLessonCompletion(courseId, lessonId)
            .andThen(loadStateWithCourse())
            .observeOn(AndroidSchedulers.mainThread()) // its results set LiveData values
            .subscribeBy(
                onSuccess = { (state, course) ->
                    toggleCompletionLiveData.value = OnToggleCompletion(
                        lesson = state.currentLesson,
                        courseCompleted = course.isCompleted,
                        onConsumed = { toggleCompletionLiveData.value = OnToggleCompletion() },
                    )
                    stateLiveData.value = Result.success(state)
                },
                onError = {
                    toggleCompletionLiveData.value = OnToggleCompletion(
                        throwable = it,
                        onConsumed = { toggleCompletionLiveData.value = OnToggleCompletion() },
                    )
                    Timber.e(it, "We failed to mark the lesson as completed")
                }
            )
    }

    /**
     * Disposes pending work, so no callback sets LiveData after the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * For example, a lesson whose nextLessonId is set costs two getLesson calls, while a null
     * nextLessonId yields a State with nextLesson null from Single.just. An error from either call
     * fails the whole Single.
     */
    private fun loadState(): Single<State> =
        getLesson(courseId, lessonId).flatMap { currentLesson ->
            currentLesson.nextLessonId
                ?.let { nextLessonId ->
                    getLesson(courseId, nextLessonId)
                        .map { nextLesson ->
                            State(
                                currentLesson = currentLesson,
                                nextLesson = nextLesson,
                            )
                        }
                } ?: Single.just(
                State(
                    currentLesson = currentLesson,
                    nextLesson = null,
                )
            )
        }

    /**
     * The course is fetched only after the state has loaded, and a failure in either step fails
     * the pair.
     */
    private fun loadStateWithCourse(): Single<Pair<State, Course>> =
        loadState().flatMap { state ->
            getCourse(courseId).map { state to it }
        }

    internal companion object {
    }

    internal sealed interface Consumable {
        val onConsumed: (() -> Unit)?
    }

    internal sealed interface ErrorAware {
        val throwable: Throwable?
    }

    /**
     * On an empty event built with default arguments, onConsumed is null, so consume does nothing.
     */
    internal sealed class SideEffect : Consumable, ErrorAware {
        fun consume() {
            onConsumed?.invoke()
        }
    }

    /**
     * With every argument left at its default, this is the empty event that onConsumed restores.
     */
    internal data class OnMarkAsCompleted(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null,
    ) : SideEffect()

    internal data class OnToggleCompletion(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null,
    ) : SideEffect()

    /**
     * nextLesson is null exactly when the current lesson has no nextLessonId.
     */
    internal data class State(
        val currentLesson: Lesson,
        val nextLesson: Lesson?,
    )
}
