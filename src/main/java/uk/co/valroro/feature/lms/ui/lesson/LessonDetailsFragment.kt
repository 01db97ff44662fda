/*
 * Shows one lesson's content in a web view, with a bottom bar that either marks the lesson
 * complete or moves on, and a toolbar tick that toggles completion. onViewCreated builds a
 * Presenter around the view binding and hands it callbacks into LessonDetailsViewModel. Three
 * LiveData streams are then observed: state results go to Presenter.render or to error handling,
 * and the mark-as-completed and toggle-completion events lead to navigation, fragment results for
 * the parent, or popping the back stack. Each event is consumed once it is handled, and the
 * Presenter skips reloading the web view when the lesson content is unchanged.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentLessonDetailsBinding
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.lms.ui.attachLmsNavigationToFragment
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.feature.webview.AppWebViewContainer
import uk.co.valroro.feature.webview.AuthHeadersProvider
import uk.co.valroro.feature.webview.EnableImmersiveMode
import uk.co.valroro.feature.webview.LoadDataInfo
import uk.co.valroro.feature.webview.OnPageFinished
import uk.co.valroro.feature.webview.OpenUrlAction
import uk.co.valroro.feature.webview.WebViewClientEvent
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.attach
import uk.co.valroro.feature.webview.attachWebViewContainer
import uk.co.valroro.lib.design.TickView
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.ui.Snackbars
import java.lang.ref.WeakReference
import javax.inject.Inject

abstract class LessonDetailsFragment : Fragment(R.layout.fragment_lesson_details) {
    @AndroidEntryPoint
    class LessonDetailsEntryPoint : Hilt_LessonDetailsFragment_LessonDetailsEntryPoint()

    @Inject
    lateinit var authHeadersProvider: AuthHeadersProvider

    @Inject
    lateinit var openUrlAction: OpenUrlAction

    @Inject
    lateinit var enableImmersiveMode: EnableImmersiveMode

    /**
     * Passed to LoadDataInfo.create together with the lesson content when the web view is loaded.
     */
    @Inject
    @ServerUrl
    lateinit var serverUrl: String

    private val viewModel: LessonDetailsViewModel by viewModels()
    private val pickFile = pickFiles()
    private val navigation: LmsNavigation = attachLmsNavigationToFragment()
    /**
     * Both lateinit fields are assigned in onViewCreated before any observer is registered, so
     * observer callbacks can use them.
     */
    private lateinit var presenter: Presenter
    private lateinit var snackbars: Snackbars

    private val binding by viewBinding(FragmentLessonDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new Presenter is made for each view, because it holds that view's binding and its init
        // immediately sets up the web view, app bar and empty state.
        presenter = Presenter(
            binding,
            pickFile,
            authHeadersProvider,
            openUrlAction,
            enableImmersiveMode,
            serverUrl,
            { viewModel.toggleCompletionState() },
            { currentLesson, nextLessonId ->
                if (currentLesson.isCompleted) {
                    // A completed lesson only navigates; otherwise it is marked complete, and
                    // observeMarkAsCompleted navigates to whatever lesson that event carries.
                    navigateToLesson(nextLessonId)
                } else {
                    viewModel.markAsCompleted()
                }
            },
            { viewModel.markAsCompleted() }
        )

        snackbars = Snackbars(view)

        observeState()
        observeMarkAsCompleted()
        observeToggleCompletion()
        // Results are posted on every view creation, not only after a change, so listeners for
        // these keys hear about each opening of the screen.
        sendLessonChangedResults()
    }

    private fun observeToggleCompletion() {
        // Branches are checked in order: error, then a returned lesson, then course completion. If
        // an event carries both a lesson and courseCompleted == true, only the lesson branch runs
        // and the back stack is not popped. An event matching no branch is left unconsumed.
        viewModel.toggleCompletionLiveData.observe(viewLifecycleOwner) { toggleCompletion ->
            val throwable = toggleCompletion.throwable
            when {
                throwable != null -> {
                    showError(throwable)
                    toggleCompletion.consume()
                }
                toggleCompletion.lesson != null -> {
                    sendLessonChangedResults()
                    toggleCompletion.consume()
                }
                toggleCompletion.courseCompleted == true -> {
                    sendLessonCompletedResults()
                    toggleCompletion.consume()
                    // Results are posted and the event is consumed before popping, since the pop
                    // removes this fragment.
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun sendLessonChangedResults() {
        // The bundles are empty; only the key matters to a listener.
        setFragmentResult("on_lesson_changed", Bundle.EMPTY)
        setFragmentResult("on_course_changed", Bundle.EMPTY)
    }

    private fun sendLessonCompletedResults() {
        // Removing this listener first leaves on_course_completed as the only result a listener on
        // this fragment manager gets for completion.
        clearFragmentResultListener("on_lesson_changed")
        setFragmentResult("on_course_completed", Bundle.EMPTY)
    }

    private fun observeMarkAsCompleted() {
        // Here course completion is checked before the lesson. When the event has no error,
        // courseCompleted is not true and lesson is null, nothing happens and the event is not
        // consumed.
        viewModel.markAsCompletedLiveData.observe(viewLifecycleOwner) { markAsCompleted ->
            val throwable = markAsCompleted.throwable
            when {
                throwable != null -> {
                    showError(throwable)
                    markAsCompleted.consume()
                }
                markAsCompleted.courseCompleted == true -> {
                    sendLessonCompletedResults()
                    markAsCompleted.consume()
                    parentFragmentManager.popBackStack()
                }
                else -> {
                    markAsCompleted.lesson?.let { lesson ->
                        markAsCompleted.consume()
                        navigateToLesson(lesson.id)
                    }
                }
            }
        }
    }

    private fun observeState() {
        // The state is a Result; an HTTP failure goes to handleHttpError, any other failure goes
        // to a snackbar, and success is rendered.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            result.fold(
                onFailure = {
                    when (it) {
                        is HttpException -> handleHttpError(it, presenter)
                        else -> showError(it)
                    }
                },
                onSuccess = presenter::render
            )
        }
    }

    private fun navigateToLesson(lessonId: Lesson.Id) {
        // Navigation takes the raw values of the course and lesson ids.
        navigation.openLessonClearingBackStack(viewModel.courseId.value, lessonId.value)
    }

    private fun showError(e: Throwable) {
        // An error without a message shows nothing. The snackbar is anchored to the bottom bar so
        // it appears above it, and the chain stops if showSnackbar returns null.
        e.message?.let { message ->
            snackbars.showSnackbar(message, 0)
                ?.setAnchorView(binding.bottomBar)
                ?.show()
        }
    }

    private fun handleHttpError(e: HttpException, presenter: Presenter) {
        // A 404 replaces the web view with the lesson-not-found empty state; any other code is
        // shown as a snackbar.
        when (e.code()) {
            404 -> presenter.showErrorMessage()
            else -> showError(e)
        }
    }

    /**
     * Owns all view updates for one view instance; user actions leave only through the three
     * callbacks.
     */
    internal class Presenter(
        private val binding: FragmentLessonDetailsBinding,
        private val pickMedia: PickFile,
        private val authHeadersProvider: AuthHeadersProvider,
        private val openUrlAction: OpenUrlAction,
        private val enableImmersiveMode: EnableImmersiveMode,
        private val serverUrl: String,
        private val toggleCompletionState: () -> Unit,
        private val onNextLesson: (Lesson, Lesson.Id) -> Unit,
        private val onCompleteCourse: () -> Unit
    ) {
        /**
         * Holds the last lesson content string passed to the web view, not an id. If the first
         * render has null content, null == null returns early and nothing is loaded.
         */
        private var loadedLessonId: String? = null
        private lateinit var webViewContainer: WebViewContainer
        private lateinit var appWebViewContainer: AppWebViewContainer

        /**
         * Shows the bottom bar once a page finishes loading, so the buttons appear only after the
         * content does; other events are ignored.
         */
        private val observer = Observer<WebViewClientEvent> { event ->
            when (event) {
                is OnPageFinished -> {
                    binding.bottomBar.isVisible = true
                }
            }
        }

        /**
         * Resolved at construction, so the Presenter must be built after the binding's root is
         * attached; otherwise error throws IllegalStateException.
         */
        private val lifecycleOwner: LifecycleOwner = binding.root.findViewTreeLifecycleOwner()
            ?: error("should be attached to the tree")

        init {
            binding.emptyState.root.isVisible = false
            setupWebView()
            setupAppBar()
        }

        /**
         * Each render resets visibility, undoing an earlier 404 empty state.
         */
        fun render(state: LessonDetailsViewModel.State) {
            binding.emptyState.root.isVisible = false
            binding.webView.isVisible = true
            bindNextLesson(state.currentLesson, state.nextLesson)
            updateTickState(state.currentLesson)
            loadLesson(state.currentLesson)
        }

        private fun setupWebView() {
            val remoteViewUnwrapper = binding.webView.webView
            // A NoSuchMethodError from the zoom setting is logged, and setup continues without it.
            try {
                remoteViewUnwrapper.settings.setSupportZoom(false)
            } catch (e: NoSuchMethodError) {
                Timber.e(e)
            }

            webViewContainer = remoteViewUnwrapper.attachWebViewContainer(
                pickMedia = pickMedia,
                authHeadersProvider = authHeadersProvider
            )
            // Passes an empty set of origins.
            appWebViewContainer = binding.webView.attach(
                webViewContainer = webViewContainer,
                origins = setOf(),
                openUrlAction = openUrlAction,
                enableImmersiveMode = enableImmersiveMode
            )
        }

        private fun loadLesson(lesson: Lesson) {
            // skip reloading when the content has not changed
            if (loadedLessonId == lesson.content) return
            loadedLessonId = lesson.content
            lesson.content?.let { lessonDescription ->
                appWebViewContainer.loadData(
                    LoadDataInfo.create(serverUrl, lessonDescription).withFonts()
                )
            }
        }

        /**
         * There are three cases. On the last lesson when it is completed, the observer is removed
         * so later page loads cannot show the bar, and the bar is hidden. On the last lesson when
         * it is not completed, the button completes the course. When there is a next lesson, the
         * button passes both lessons to onNextLesson.
         */
        private fun bindNextLesson(lesson: Lesson, nextLesson: Lesson?) {
            if (nextLesson == null) {
                if (lesson.isCompleted) {
                    with(webViewContainer.webViewClientEvents) {
                        removeObserver(observer)
                    }
                    binding.bottomBar.isVisible = false
                } else {
                    with(webViewContainer.webViewClientEvents) {
                        // Removing before observing keeps one registration across repeated
                        // renders.
                        removeObserver(observer)
                        observe(lifecycleOwner, observer)
                    }
                    binding.titleText.isVisible = false
                    binding.button.setText(R.string.lesson_mark_as_completed)
                    binding.button.setOnClickListener {
                        onCompleteCourse()
                    }
                }
            } else {
                with(webViewContainer.webViewClientEvents) {
                    removeObserver(observer)
                    observe(lifecycleOwner, observer)
                }

                // For example, if the lesson is not completed and the next lesson is named X, the
                // title shows the lesson_next_name text with X and the button reads
                // mark-as-completed; once completed, the title hides and the button reads next.
                if (lesson.isCompleted) {
                    binding.titleText.isVisible = false
                    binding.button.setText(R.string.lesson_next)
                } else {
                    with(binding.titleText) {
                        isVisible = true
                        text = context.getString(R.string.lesson_next_name, nextLesson.name)
                    }
                    binding.button.setText(R.string.lesson_mark_as_completed)
                }
                binding.button.setOnClickListener {
                    onNextLesson(lesson, nextLesson.id)
                }
            }
        }

        private fun setupAppBar() {
            binding.appBar.isVisible = true
            binding.toolbar.inflateMenu(R.menu.menu_lesson_details)
            // The tick stays hidden until the first render calls updateTickState.
            binding.toolbar.menu.findItem(R.id.action_toggle_completion).isVisible = false
        }

        private fun updateTickState(lesson: Lesson) {
            val item = binding.toolbar.menu.findItem(R.id.action_toggle_completion)
            item.isVisible = true
            val tick = item.actionView?.findViewById<TickView>(R.id.tick_view) ?: return
            // Toggling only on a mismatch leaves isChecked equal to lesson.isCompleted. For
            // example, a checked tick on an incomplete lesson is toggled once, to unchecked.
            if (tick.isChecked) {
                if (!lesson.isCompleted) tick.toggle()
            } else {
                if (lesson.isCompleted) tick.toggle()
            }
            // weak reference so the click listener does not keep the presenter alive
            val presenter = WeakReference(this)
            // The listener is replaced on each render. If the item has no action view, the item is
            // still shown but has no click handling.
            tick.setOnClickListener {
                presenter.get()?.toggleCompletionState?.invoke()
            }
        }

        /**
         * Called for a 404; the next successful render hides this message again.
         */
        fun showErrorMessage() {
            binding.emptyState.root.isVisible = true
            binding.emptyState.message.setText(R.string.lesson_not_found)
            binding.webView.isVisible = false
        }
    }

    companion object
}
