/*
 * Renders a course's detail screen: a styled header, the course name and image, a tab strip for
 * description, lessons and members, a paged lesson list and an enroll or purchase flow. The
 * abstract fragment observes the view model's LiveData streams and forwards their data to the
 * nested Presenter, which owns every view update and reports user actions back through the lambdas
 * the fragment passes in. The Presenter must be built in onViewCreated, before any observer fires,
 * because its init looks up the view's lifecycle owner and sets up the list, menu and tabs.
 * Results posted by other fragments under "on_lesson_changed" and "on_course_completed" trigger a
 * page reload and a lesson refresh. Inside the Presenter, currentPage is set by bindPage and read
 * by the click, menu and tab handlers.
 */
package uk.co.valroro.feature.lms.ui.course

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.image.ui.loadImage
import uk.co.valroro.feature.image.ui.placeholderDrawable
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentCourseDetailsBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.lms.ui.OpenDeepLink
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.feature.lms.ui.attachLmsNavigationToFragment
import uk.co.valroro.feature.lms.ui.paging.LayoutFactories
import uk.co.valroro.feature.lms.ui.paging.loadStateAdapters
import uk.co.valroro.feature.purchase.domain.PurchaseItemException
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.billingclient.BillingErrorMapper
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.ui.Snackbars
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.math.roundToInt

abstract class CourseDetailsPageFragment : Fragment(R.layout.fragment_course_details) {
    private val viewModel: CourseDetailsViewModel by viewModels()
    /**
     * The delegate is usable only while the fragment has a view, between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentCourseDetailsBinding by viewBinding(FragmentCourseDetailsBinding::bind)
    /**
     * Created once per fragment instance, so onViewCreated can add this same object and
     * onDestroyView can remove it. It keeps the animation view visible only while the animation
     * plays.
     */
    private val animationAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.animation.isVisible = false
        }

        override fun onAnimationStart(animation: Animator) {
            binding.animation.isVisible = true
        }
    }

    @Inject lateinit var openProfile: OpenProfile
    @Inject lateinit var openDeepLink: OpenDeepLink

    /**
     * Assigned in init, at construction time, before any lifecycle callback runs, so it is
     * available to every callback below.
     */
    private val navigation: LmsNavigation
    /**
     * Assigned in onViewCreated; the LiveData observers registered after it call into it, so it
     * must be created first.
     */
    private lateinit var presenter: Presenter
    /**
     * Nullable so that callbacks arriving while there is no view, such as the snackbar lambdas,
     * become no-ops through ?.
     */
    private var snackbars: Snackbars? = null

    init {
        navigation = attachLmsNavigationToFragment()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        snackbars = Snackbars(anchorView = view)

        // Presenter's init calls findViewTreeLifecycleOwner on binding.root and throws if it is
        // missing; the fragment has set that owner on its view by the time onViewCreated runs.
        presenter = Presenter(
            binding = binding,
            onEnrollClicked = {
                viewModel.onPurchaseClicked(requireActivity())
            },
            onRestartClicked = {
                viewModel.restart()
            },
            openLesson = { coursePosition, lesson ->
                viewModel.setScrollTo(coursePosition)
                openLessonFrom(lesson)
            },
            onNotEnrolledClicked = { lesson ->
                snackbars?.showSnackbarNow(
                    getString(R.string.lesson_requires_enrollment, viewModel.courseTitle)
                )
            },
            onLockedClicked = { lesson ->
                snackbars?.showSnackbarNow(
                    getString(R.string.lesson_locked, lesson.name)
                )
            },
            openGroup = { key ->
                navigation.openGroup(key)
            },
            onBodyTabSelected = { tab ->
                viewModel.setBodyTab(tab)
            },
            openProfile = { id ->
                openProfile.open(userId = id)
            },
            showMembers = { courseType ->
                navigation.openMembers(viewModel.courseId.value, courseType)
            },
            openFollowUpDestination = { deepLink -> openDeepLink.open(requireView(), deepLink) }
        )

        // Each PagingData emission goes to submitLessons, which hands it to the adapter together
        // with the view lifecycle.
        viewModel.lessonsPaging
            .observe(viewLifecycleOwner) { pagingData ->
                presenter.submitLessons(pagingData)
            }

        // Failures are routed by type: a 404 HttpException replaces the page with the no-access
        // message, any other HTTP code shows a snackbar, a PurchaseItemException shows a full-page
        // error naming the product, and anything else goes to showError.
        viewModel.pageLiveData
            .observe(viewLifecycleOwner) { result ->
                result
                    .onSuccess { page -> presenter.bindPage(page) }
                    .onFailure { throwable ->
                        when (throwable) {
                            is HttpException -> handleHttpError(throwable, presenter)
                            is PurchaseItemException -> presenter.showPurchaseError(throwable.productId)
                            else -> showError(throwable)
                        }
                    }
            }

        // Each event is handled once. It notifies listening fragments and then refreshes the
        // lesson list.
        viewModel.events
            .observeSingleEvent(viewLifecycleOwner) {
                // notify other fragments that the course has changed
                setFragmentResult("on_course_changed", Bundle.EMPTY)
                presenter.refreshLessons()
            }

        binding.animation.addAnimatorListener(animationAdapter)

        // Called on every view creation. Both result listeners clear themselves on first delivery,
        // so each handles at most one result per view.
        onLessonChanged()
        onCourseCompleted()
        onCoursePurchase()
    }

    override fun onDestroyView() {
        // Cleared first, so nothing can show a snackbar on a view that is being torn down.
        snackbars = null
        // The listener is removed with the view; the adapter object is reused when the view is
        // created again. The binding delegate ends with the view's lifecycle, so the view is bound
        // here.
        FragmentCourseDetailsBinding.bind(requireView()).animation.removeAnimatorListener(animationAdapter)
        super.onDestroyView()
    }

    private fun openLessonFrom(lesson: Lesson) {
        // Uses the lesson's own courseId rather than the view model's courseId.
        navigation.openLesson(courseId = lesson.courseId.value, lessonId = lesson.id.value)
    }

    /**
     * Example: code 404 shows the course_no_access empty state; code 500 falls through to
     * showError and a snackbar.
     */
    private fun handleHttpError(e: HttpException, presenter: Presenter) {
        when (e.code()) {
            HttpURLConnection.HTTP_NOT_FOUND -> presenter.showNoAccessMessage()
            else -> showError(e)
        }
    }

    private fun onLessonChanged() {
        // With the FragmentResult API, a result set while no listener is registered is kept and
        // delivered when a listener for that key is next set, so a change made while this view is
        // gone is not lost.
        setFragmentResultListener("on_lesson_changed") { _, _ ->
            clearFragmentResultListener("on_lesson_changed")
            // post runs the reload on the main thread after the result callback has returned.
            binding.root.post {
                viewModel.reloadPage()
                presenter.refreshLessons()
            }
        }
    }

    private fun onCourseCompleted() {
        setFragmentResultListener("on_course_completed") { _, _ ->
            clearFragmentResultListener("on_course_completed")
            binding.root.post {
                // Made visible explicitly before playing; animationAdapter hides it again when the
                // animation ends.
                binding.animation.isVisible = true
                binding.animation.playAnimation()
                viewModel.reloadPage()
                presenter.refreshLessons()
            }
        }
    }

    private fun onCoursePurchase() {
        // Captured by the observer lambda, so it lasts across emissions; at most one status dialog
        // is open at a time for each view.
        var dialog: PurchasedItemStatusDialog? = null
        viewModel
            .purchaseResultLiveData
            .observe(viewLifecycleOwner) { result ->
                result
                    ?.item
                    ?.status
                    ?.let { status ->
                        var statusDialog = dialog
                        // The first status of a purchase creates and shows the alert; later
                        // statuses reuse that dialog and only update its text.
                        if (statusDialog == null) {
                            statusDialog = PurchasedItemStatusDialog
                                .create(requireView().context, viewLifecycleOwner)
                                .also { dialog = it }
                            statusDialog.buildAlert().show()
                        }

                        statusDialog.showStatus(status)
                        // GOOGLE_ACKNOWLEDGED closes the dialog, and the reset to null makes the
                        // next purchase open a fresh one.
                        if (status == PurchasedItem.Status.GOOGLE_ACKNOWLEDGED) {
                            statusDialog.dismiss()
                            dialog = null
                        }
                    }

                // An error closes any open status dialog before the message is shown.
                result?.error?.let { e ->
                    dialog?.dismiss()
                    dialog = null
                    showError(e)
                }

                // Invoked for every non-null result, after both the status and the error branches
                // have run.
                result?.onConsume?.invoke()
            }
    }

    /**
     * Always logs. A BillingError is shown only if BillingErrorMapper returns a message; a null
     * mapping shows nothing. Every other error uses the generic error snackbar.
     */
    private fun showError(e: Throwable) {
        Timber.e(e)
        if (e is BillingError) {
            BillingErrorMapper.mapError(e, requireContext())?.let { errorMessage ->
                snackbars?.showSnackbarNow(errorMessage)
            }
        } else {
            snackbars?.showErrorSnackbar(e)
        }
    }

    @AndroidEntryPoint
    class CourseDetailsEntryPoint : Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint()

    /**
     * Holds no reference to the fragment; navigation, purchase and snackbar actions go through the
     * constructor lambdas, and all view state is written through binding.
     */
    class Presenter(
        private val binding: FragmentCourseDetailsBinding,
        private val onEnrollClicked: () -> Unit,
        private val onRestartClicked: () -> Unit,
        private val openLesson: (coursePosition: Int, lesson: Lesson) -> Unit,
        private val onNotEnrolledClicked: (Lesson) -> Unit,
        private val onLockedClicked: (Lesson) -> Unit,
        private val openGroup: (key: String) -> Unit,
        private val onBodyTabSelected: (Int) -> Unit,
        private val openProfile: (id: String) -> Unit,
        private val showMembers: (CourseType) -> Unit,
        private val openFollowUpDestination: (deepLink: String) -> Unit
    ) {
        /**
         * Null until the first bindPage. While it is null, a lesson click opens the lesson flow,
         * the group menu item does nothing and the members tab shows neither list.
         */
        private var currentPage: CoursePage? = null
        /**
         * The menu items are set by setupMenu during init, so they exist before updateMenuItems is
         * first called.
         */
        private lateinit var unenrollMenuItem: MenuItem
        private lateinit var restartMenuItem: MenuItem
        private lateinit var linkToGroupMenuItem: MenuItem

        private val lessonsAdapter: LessonsAdapter = LessonsAdapter()
        /**
         * A single instance, so setupTabs can remove it before rebuilding the tabs and add it back
         * afterwards without duplicate registrations.
         */
        private val tabListener = TabListener()
        private val lifecycleOwner: LifecycleOwner

        /**
         * Steps run in order: list, members, click listeners, then top bars and menu.
         */
        init {
            lifecycleOwner = binding.root.findViewTreeLifecycleOwner()
                ?: throw IllegalStateException("the presenter must be attached to UI")

            setupLessonsList()
            setupMembersLists()
            setupClickListeners()
            setupTopBars()
        }

        private fun setupClickListeners() {
            // The action button and the premium sash both go to the same enroll callback.
            binding.actionButton.setOnClickListener(::onEnrollButtonClick)
            binding.premiumSash.setOnClickListener(::onPremiumBadgeClick)
        }

        private fun onEnrollButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
            onEnrollClicked()
        }

        private fun onPremiumBadgeClick(@Suppress("UNUSED_PARAMETER") view: View) {
            onEnrollClicked()
        }

        private fun setupLessonsList() {
            // The recycler receives the ConcatAdapter, not lessonsAdapter. Its positions and
            // itemCount therefore include any load-state rows placed before the lessons.
            val adapter = lessonsAdapter.decorateLessonsAdapter()
            binding.recyclerView.adapter = adapter

            val lm = LinearLayoutManager(binding.root.context)
            binding.recyclerView.layoutManager = lm

            // For an in-app purchase course, clicking any lesson starts the purchase; lock and
            // enrollment checks happen only for other premium statuses.
            lessonsAdapter.setOnItemClick { view, lesson ->
                when (currentPage
                    ?.course
                    ?.premiumStatus
                ) {
                    is Course.PremiumStatus.InAppPurchase -> {
                        onEnrollClicked()
                    }
                    else -> {
                        onLessonClicked(lesson, lm, view)
                    }
                }
            }
        }

        /**
         * membersView lists enrolled members and tutorsView lists members who completed the
         * course; each "See all" opens the members screen for the matching CourseType.
         */
        private fun setupMembersLists() {
            val ctx = binding.root.context

            binding
                .membersView
                .onSeeAllClicked = { showMembers(CourseType.ENROLLED) }
            binding
                .membersView
                .onMemberClicked = { cell -> openProfile(cell.id) }
            binding
                .membersView
                .title = ctx.getString(R.string.members_enrolled_title)

            binding
                .tutorsView
                .onSeeAllClicked = { showMembers(CourseType.COMPLETED) }
            binding
                .tutorsView
                .onMemberClicked = { cell -> openProfile(cell.id) }

            binding.tutorsView.title = ctx.getString(R.string.members_completed_title)
        }

        private fun onLessonClicked(
            lesson: Lesson,
            lm: LinearLayoutManager,
            view: View
        ) {
            // Checks run in order: a not-enrolled course wins over a locked lesson, and only an
            // enrolled, unlocked lesson opens.
            when {
                lesson.courseEnrollmentState == Course.EnrollmentState.NOT_ENROLLED -> {
                    onNotEnrolledClicked(lesson)
                }
                lesson.isLocked -> {
                    // report the first locked lesson of the list
                    repeat(lessonsAdapter.itemCount) { i ->
                        val element = lessonsAdapter.peek(i)
                        if (element != null && element.lesson.isLocked) {
                            onLockedClicked(element.lesson)
                            // A non-local return from the inline repeat lambda ends
                            // onLessonClicked after the first match.
                            return
                        }
                    }
                }
                else -> {
                    // The position is taken in the ConcatAdapter, so it counts any load-state rows
                    // before the lessons; the fragment passes it to viewModel.setScrollTo.
                    val coursePosition = lm.getPosition(view)
                    openLesson(coursePosition, lesson)
                }
            }
        }

        fun refreshLessons() {
            // Asks the paging source to reload the lessons from the start.
            lessonsAdapter.refresh()
        }

        fun setupTopBars() {
            binding
                .bottomAppBar
                .addOnOffsetChangedListener(ToggleToolbarLogoTitle(binding.toolbar) { currentPage?.course?.name.orEmpty() })
            binding.appBar.isVisible = true
            setupMenu()
        }

        /**
         * All three items start hidden and in the overflow menu; updateMenuItems decides which are
         * shown.
         */
        private fun setupMenu() {
            unenrollMenuItem = binding
                .toolbar
                .menu
                .add(0, R.id.menu_unenroll, 0, R.string.unenroll)
                .apply {
                    isVisible = false
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

            restartMenuItem = binding
                .toolbar
                .menu
                .add(0, R.id.menu_restart, 0, R.string.restart_course)
                .apply {
                    isVisible = false
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

            linkToGroupMenuItem = binding
                .toolbar
                .menu
                .add(0, R.id.menu_link_to_group, 0, R.string.link_to_group)
                .apply {
                    isVisible = false
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }

            binding.toolbar.setOnMenuItemClickListener(::onMenuItemSelected)
        }

        /**
         * Returns true for every item id, unknown ones included. Unenroll calls the same
         * onEnrollClicked callback as the action button.
         */
        private fun onMenuItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_unenroll -> {
                    onEnrollClicked()
                }
                R.id.menu_restart -> {
                    onRestartClicked()
                }
                R.id.menu_link_to_group -> {
                    // Does nothing when there is no page yet or the page has no dedicated group.
                    currentPage
                        ?.dedicatedGroup
                        ?.key
                        ?.let(openGroup)
                }
            }
            return true
        }

        /**
         * Swaps the bottom app bar and scroll content for the empty-state view; showCourse
         * reverses all three visibilities.
         */
        fun showMessage(message: CharSequence) {
            binding.bottomAppBar.isVisible = false
            binding.scrollView.isVisible = false
            binding.emptyState.root.isVisible = true
            binding.emptyState.message.text = message
        }

        fun showNoAccessMessage() {
            val message = binding.root.context.getString(R.string.course_no_access)
            showMessage(message)
        }

        fun showPurchaseError(productId: String) {
            val message = binding.root.context.getString(R.string.course_purchase_error, productId)
            showMessage(message)
        }

        /**
         * The menu is updated even when the course is unpublished and only the message is shown.
         */
        fun bindPage(page: CoursePage) {
            currentPage = page

            when (page.course.isPublished) {
                true -> showCourse(page)
                else -> {
                    val message = binding.root.context.getString(R.string.course_not_published)
                    showMessage(message)
                }
            }

            updateMenuItems(page)
        }

        fun updateMenuItems(page: CoursePage) {
            // The elvis branch runs only when there is no dedicated group, because the let block
            // returns Unit and is never null.
            page.dedicatedGroup?.let { group ->
                linkToGroupMenuItem.title = group.linkLabel
                linkToGroupMenuItem.isVisible = true
            } ?: linkToGroupMenuItem.setVisible(false)

            unenrollMenuItem.isVisible = page.unenrollVisible
            restartMenuItem.isVisible = page.restartVisible
        }

        /**
         * Scrolling comes last, after the tabs and lists have been bound.
         */
        fun showCourse(page: CoursePage) {
            binding.bottomAppBar.isVisible = true
            binding.scrollView.isVisible = true
            binding.emptyState.root.isVisible = false
            binding.premiumSash.isVisible = page.isInAppPurchase
            binding.actionButton.text = page.getPurchaseLabel(binding.root.context)

            bindImage(page)
            bindName(page)
            bindHeader()
            bindTabs(page)

            scrollToCurrentPosition(page)
        }

        fun bindHeader() {
            val ctx = binding.root.context

            // Density(ctx) uses the context's display density and font scale. For example, at
            // density 2 and font scale 1, 24.sp becomes 48 px and 16.sp becomes 32 px.
            with(Density(ctx)) {
                val title = SpannableStringBuilder()

                val titleSizeSpan = AbsoluteSizeSpan(
                    24.sp.toPx().roundToInt()
                )
                var start: Int
                var end: Int

                start = title.length
                // Arguments are evaluated left to right, so the start index is read before append
                // runs and the bold span covers exactly the appended title.
                title.setSpan(
                    StyleSpan(Typeface.BOLD),
                    title.length,
                    title.append(ctx.getString(R.string.course_header_title)).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                end = title.length
                title.setSpan(
                    titleSizeSpan,
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Appended after the spans are set; since their end is exclusive, the newline is
                // not inside them.
                title.append("\n")

                val descriptionSizeSpan = AbsoluteSizeSpan(
                    16.sp.toPx().roundToInt()
                )

                start = title.length
                title.append(ctx.getString(R.string.course_header_description))
                end = title.length
                title.setSpan(
                    descriptionSizeSpan,
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.title.text = title
            }
        }

        fun bindName(page: CoursePage) {
            val course = page.course
            binding.subtitle.isVisible = true
            binding.subtitle.text = when (course.enrollmentState) {
                // A completed course shows its name struck through; every other state shows the
                // plain name.
                Course.EnrollmentState.COMPLETED -> {
                    SpannableStringBuilder()
                        .apply {
                            val using = StrikethroughSpan()
                            val start = length
                            append(course.name)
                            setSpan(using, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                }
                else -> {
                    course.name
                }
            }
            // The enroll button is shown only while the course is not enrolled.
            binding.actionButton.isVisible = course.isNotEnrolled
        }

        fun bindImage(page: CoursePage) {
            val color = ThemeColor.POST_TINT
            val tint = color.colorInt(binding.root.context)
            // Tinted placeholder passed to loadImage for failed loads. If the course has no image
            // or closestVersion returns null, nothing is loaded.
            val errorImage = placeholderDrawable(binding.root.context, tint)
            page.course.image?.closestVersion(400f, 100f)?.let { url ->
                binding
                    .image
                    .loadImage(url, errorImage)
            }
            binding.tickView.isVisible = page.course.isCompleted
        }

        fun bindTabs(page: CoursePage) {
            // Only description and members tabs are stored here; setupTabs always adds a lessons
            // tab between them.
            val tabs = mutableMapOf<Int, TabLayout.Tab>()

            if (page.hasDescription()) {
                tabs[R.id.tab_description] = createCourseDescriptionTab()
            }

            if (page.hasMembers()) {
                tabs[R.id.tab_members] = createMembersTab()

                page.membersTab?.let { members ->
                    with(binding.tutorsView) {
                        // The unchecked cast assumes the items in data are MembersGroupView.Cell
                        // instances.
                        @Suppress("UNCHECKED_CAST")
                        setMembers(
                            membersItems = members.membersCompleted.data as List<MembersGroupView.Cell>,
                            membersSize = members.membersCompleted.meta.totalCount
                        )
                    }

                    with(binding.membersView) {
                        @Suppress("UNCHECKED_CAST")
                        setMembers(
                            membersItems = members.membersEnrolled.data as List<MembersGroupView.Cell>,
                            membersSize = members.membersEnrolled.meta.totalCount
                        )
                    }
                }
            }

            // With no description and no members, the tab strip is hidden, and the lessons content
            // is shown by calling selectTab on a tab that is never added to the layout.
            if (tabs.isEmpty()) {
                binding.tabs.isVisible = false
                val lessonsTab = createLessonsTab()
                selectTab(lessonsTab)
            } else {
                setupTabs(tabs)
                binding.tabs.isVisible = true
                binding.tabs.selectTabById(page.selectedTabId)
            }

            binding.scrollView.isVisible = true
        }

        /**
         * A null tab or an unknown id leaves every view as it is.
         */
        private fun selectTab(tab: TabLayout.Tab?) {
            when (tab?.id) {
                R.id.tab_lessons -> {
                    binding.recyclerView.isVisible = true
                    binding.membersView.isVisible = false
                    binding.tutorsView.isVisible = false
                    binding.footerLayout.isVisible = false
                    binding.secondaryButton.isVisible = false
                }
                R.id.tab_members -> {
                    val members = currentPage?.membersTab
                    binding.recyclerView.isVisible = false
                    // A members list is shown only if the page reports members of that kind; with
                    // no page both are hidden.
                    binding.membersView.isVisible = members?.hasEnrolledMembers() == true
                    binding.tutorsView.isVisible = members?.hasCompletedMembers() == true
                    binding.footerLayout.isVisible = false
                    binding.secondaryButton.isVisible = false
                }
                R.id.tab_description -> {
                    binding.recyclerView.isVisible = false
                    binding.membersView.isVisible = false
                    binding.tutorsView.isVisible = false
                    binding.footerLayout.isVisible = true

                    val followUpButton = currentPage
                        ?.course
                        ?.followUpButton

                    binding.description.text = currentPage
                        ?.course
                        ?.description

                    binding.secondaryButton.isVisible = followUpButton != null
                    binding.secondaryButton.text = followUpButton?.label

                    // The listener uses the followUpButton read when the tab was selected; without
                    // a deep link, a click does nothing.
                    binding.secondaryButton.setOnClickListener { view ->
                        followUpButton?.deepLink?.let { deepLink ->
                            openFollowUpDestination(deepLink)
                        }
                    }
                }
            }
        }

        fun createCourseDescriptionTab(): TabLayout.Tab =
            binding
                .tabs
                .createTab()
                .apply {
                    id = R.id.tab_description
                    text = binding.root.context.getString(R.string.tab_description)
                }

        fun createLessonsTab(): TabLayout.Tab =
            binding
                .tabs
                .createTab()
                .apply {
                    id = R.id.tab_lessons
                    text = binding.root.context.getString(R.string.tab_lessons)
                }

        fun createMembersTab(): TabLayout.Tab =
            binding
                .tabs
                .createTab()
                .apply {
                    id = R.id.tab_members
                    text = binding.root.context.getString(R.string.tab_members)
                }

        fun setupTabs(tabs: Map<Int, TabLayout.Tab>) {
            // Fixed order: description, lessons, members. listOfNotNull drops whichever optional
            // tab is absent.
            val ordered = listOfNotNull(tabs[R.id.tab_description], createLessonsTab(), tabs[R.id.tab_members])
            binding.tabs.apply {
                // The listener is detached while tabs are removed and added, so the automatic
                // selection of the first added tab calls neither onBodyTabSelected nor selectTab.
                removeTabSelectedListener(tabListener)
                removeAllTabs()
                for (tab in ordered) {
                    addTab(tab)
                }
                addTabSelectedListener(tabListener)
            }
        }

        fun scrollToCurrentPosition(page: CoursePage) {
            // -1 means there is no saved position.
            if (page.scrollPosition == -1) return
            val scrollPosition = page.scrollPosition
            // Compared with the ConcatAdapter count, load-state rows included. Example: position 5
            // with itemCount 3 only logs, since the lessons may not have loaded yet.
            val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
            if (scrollPosition < itemCount) {
                binding.recyclerView.scrollToPosition(scrollPosition)
                Timber.d("scrolled to=$scrollPosition itemCount=$itemCount")
            } else {
                Timber.d("can not scroll to=$scrollPosition itemCount=$itemCount")
            }
        }

        fun submitLessons(lessons: PagingData<LessonElement>) {
            // Submitting new PagingData replaces what the adapter showed before.
            lessonsAdapter.submitData(lifecycleOwner.lifecycle, lessons)
        }

        /**
         * Rows are stacked in this order: initial-load spinner, initial error with retry, empty
         * message, lessons, append error with retry, append spinner.
         */
        fun LessonsAdapter.decorateLessonsAdapter(): ConcatAdapter {
            val factories = LayoutFactories()
            return loadStateAdapters {
                val header = onInitialLoading(factories.loadingLayout(RecyclerView.LayoutParams.WRAP_CONTENT))
                val footer = onAppendLoading(factories.loadingLayout(RecyclerView.LayoutParams.WRAP_CONTENT))
                val placeholder = onEmpty(factories.emptyBindingLayout(R.string.lessons_empty, RecyclerView.LayoutParams.MATCH_PARENT))
                val span = onInitialError(
                    factories.retryOnErrorLayout(
                        pagingDataAdapter,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                )
                val placeholderError = onAppendError(
                    factories.retryOnErrorLayout(
                        pagingDataAdapter,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                )
                ConcatAdapter(header, span, placeholder, pagingDataAdapter, placeholderError, footer)
            }
        }

        /**
         * Reselecting a tab only re-applies its visibility; selecting a tab first reports its id
         * to the fragment and then updates the views.
         */
        inner class TabListener : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { onBodyTabSelected(it.id) }
                selectTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }
    }

    companion object
}
