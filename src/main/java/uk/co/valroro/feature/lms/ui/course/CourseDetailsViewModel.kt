/*
 * Backs a course details screen. It loads the course and, when the course allows it, the first
 * page of enrolled and completed members, builds a CoursePage from them and publishes it as a
 * Result through pageLiveData, while lessons are paged separately. Reload, restart, enrollment
 * toggle and purchase all share one disposable, so starting one cancels whichever is still
 * running. Scroll position and body tab go through SavedStateHandle. The course id must already be
 * in saved state, because init starts a load at once.
 */
package uk.co.valroro.feature.lms.ui.course

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.RestartCourse
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.lms.ui.paging.PagingKeyFactory
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.billingclient.BillingError

@HiltViewModel
class CourseDetailsViewModel @Inject internal constructor(
  private val savedStateHandle: SavedStateHandle,
  private val getCourse: GetCourse,
  private val getLessons: GetLessons,
  private val toggleCourseEnrollment: ToggleCourseEnrollment,
  private val restartCourse: RestartCourse,
  private val getCourseMembers: GetCourseMembers,
  private val purchaseInAppItem: PurchaseInAppItem,
) : ViewModel() {

  /**
   * Starts out disposed, so the first dispose() call is a no-op.
   */
  private var disposable: Disposable = Disposables.disposed()

  val bodyTab: Int?
    get() = savedStateHandle.get<Int>(BODY_TAB_VIEW_STATE_KEY)

  private val pageState = MutableLiveData<Result<CoursePage>>()
  val events: MutableLiveData<SingleUseEvent<Unit>> = MutableLiveData()

  // region Lessons
  private fun createLessonsPager(): Pager<PagingKey, LessonElement> {
    val config = PagingConfig(pageSize = DEFAULT_PAGE_SIZE)
    return Pager(config) {
      // courseId is read each time the pager creates a new source, not once when the pager is
      // built.
      LessonsSource(courseId, getLessons, PagingKeyFactory(config.pageSize))
    }
  }

  /**
   * cachedIn keeps loaded lesson pages alive for the ViewModel's lifetime, so observers that
   * resubscribe reuse them instead of reloading.
   */
  val lessonsPaging = createLessonsPager().liveData.cachedIn(this)
  // endregion Lessons

  val pageLiveData: LiveData<Result<CoursePage>> = pageState

  private val _purchaseResult = MutableLiveData<OnPurchaseResult>()
  val purchaseResultLiveData: LiveData<OnPurchaseResult> = _purchaseResult

  val scrollTo: Int
    get() = savedStateHandle.get<Int>(SCROLL_TO_STATE_KEY) ?: 0

  private var currentBodyTab: Int? = null

  private var currentScrollPosition = 0

  val courseId: Course.Id
    get() {
      // A missing id throws IllegalStateException, which from init means the ViewModel cannot be
      // constructed.
      val id = savedStateHandle.get<String>(ID_VIEW_STATE_KEY)
        ?: error("make sure you start fragment with id")

      return Course.Id(id)
    }

  val courseTitle: String?
    get() = pageState.value?.getOrNull()?.course?.name

  init {
    reloadPage()
    // Only the in-memory position is reset here; scrollTo still returns any saved value, or 0.
    currentScrollPosition = NO_POSITION
  }

  fun setBodyTab(tab: Int?) {
    currentBodyTab = tab
    savedStateHandle.set(BODY_TAB_VIEW_STATE_KEY, tab)
  }

  fun setScrollTo(position: Int) {
    currentScrollPosition = position
    savedStateHandle.set(SCROLL_TO_STATE_KEY, position)
  }

  private fun applyToState(single: Single<CoursePage>) {
    // Cancelling the previous load stops a slower, older result from overwriting a newer one;
    // postValue lets results arrive on any thread.
    disposable.dispose()
    disposable = single.subscribeBy({
      pageState.postValue(Result.failure(it))
    }, {
      pageState.postValue(Result.success(it))
    })
  }

  @VisibleForTesting
  internal fun preparePage(): Single<CoursePage> =
    getCourse(courseId).flatMap { course ->

      val enrolled = if (course.isEnrolledUsersVisible) {
        // Page index 0 requests only the first page of members.
        getCourseMembers(courseId, CourseType.ENROLLED, 0)
      } else {
        // Hidden lists are replaced by an empty page, so the zip below always has two values.
        Single.just(MembersPage.EMPTY)
      }

      val completed = if (course.isCompletedUsersVisible) {
        getCourseMembers(courseId, CourseType.COMPLETED, 0)
      } else {
        Single.just(MembersPage.EMPTY)
      }

      // The zip takes completed first and enrolled second, so Members receives the completed page
      // and then the enrolled page.
      Singles.zip(completed, enrolled) { second, first ->
        val tabs = mutableListOf<CoursePage.Tab>(CoursePage.Tab.Lessons)
        if (course.isEnrolledUsersVisible || course.isCompletedUsersVisible) {
          tabs.add(CoursePage.Tab.Members(second, first))
        }

        CoursePage(this@CourseDetailsViewModel, course, tabs)
      }
    }

  private fun purchaseCourse(activity: Activity, purchase: Course.PremiumStatus.InAppPurchase) {
    disposable.dispose()
    // Every purchase update is posted, but enrollment is toggled only after the first acknowledged
    // item; if the stream ends without one, firstOrError raises an error.
    disposable = purchaseInAppItem(activity, purchase.toInAppProduct())
      .doOnNext { item ->
        _purchaseResult.postValue(
          OnPurchaseResult(
            item = item,
          )
        )
      }
      .filter {
        // continue only once the purchase is acknowledged by Google
        it.status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED
      }
      .take(1)
      .firstOrError().flatMap { item ->
        toggleCourse()
      }.subscribeBy(
        {
          // Ignorable billing errors post nothing; other errors post a result whose onConsume
          // clears it back to an empty OnPurchaseResult.
          if (!BillingError.isIgnorable(it)) {
            _purchaseResult.postValue(
              OnPurchaseResult(
                error = it,
                onConsume = {
                  _purchaseResult.postValue(OnPurchaseResult())
                }
              )
            )
          }
        },
        { pageState.postValue(Result.success(it)) }
      )
  }

  fun reloadPage() {
    applyToState(preparePage())
  }

  /**
   * After the restart completes, the scroll resets to 0 and the page is rebuilt; an error from the
   * restart call itself reaches pageState as a failure.
   */
  fun restart() =
    restartCourse(courseId)
      .doOnComplete { setScrollTo(0) }
      .andThen(preparePage().doOnSuccess { events.postEvent(Unit) })
      .let(::applyToState)

  /**
   * Returns the Single without subscribing, so each caller decides how it is applied.
   */
  private fun toggleCourse() =
    toggleCourseEnrollment(courseId)
      .doOnComplete { setScrollTo(0) }
      .andThen(preparePage().doOnSuccess { events.postEvent(Unit) })

  fun onPurchaseClicked(activity: Activity) {
    // Does nothing while the page is not loaded yet or the last load failed.
    pageState.value?.getOrNull()?.let {
      val status = it.course.premiumStatus
      if (status is Course.PremiumStatus.InAppPurchase) {
        purchaseCourse(activity, status)
      } else {
        // Courses that are not in-app purchases toggle enrollment directly, with no billing step.
        applyToState(toggleCourse())
      }
    }
  }

  override fun onCleared() {
    // Stops whichever load, restart or purchase is still running.
    disposable.dispose()
  }

  private companion object {
    const val ID_VIEW_STATE_KEY = "id"
    const val SCROLL_TO_STATE_KEY = "scrollTo"
    const val BODY_TAB_VIEW_STATE_KEY = "bodyTab"
    const val DEFAULT_PAGE_SIZE = 20
    const val NO_POSITION = -1
  }
}
