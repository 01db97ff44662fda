/*
 * Shows one event's details inside a pager and lets the user RSVP, view its image, open the list
 * of attendees and follow its action buttons. onCreate reads the event id from the arguments.
 * onViewCreated looks up the views, subscribes to the shared view model's event and RSVP streams,
 * and then either closes the screen or loads the event. bindEvent fills every view and attaches
 * click listeners that capture the event just bound. An RSVP tap shows a spinner and sends the
 * choice to the view model, whose RSVP emission rebinds the page. Premium buttons open a paywall
 * before navigating.
 */
package uk.co.valroro.domain.events

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.disciple.databinding.FragmentEventDetailBinding
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.network.Network

abstract class EventViewFragment : Fragment(R.layout.Q) {
    @Inject
    lateinit var deepLinkExecutor: DeepLinkExecutor

    @Inject
    lateinit var viewModelProvider: Provider<EventsPagerActivityVM>

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var paywallNavigationFactory: PaywallNavigation.Factory
    /**
     * Built in onCreate from the injected factory, so it exists before any button listener can
     * fire.
     */
    private lateinit var paywallNavigation: PaywallNavigation

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    /**
     * Used only to set the toolbar title; every other view is looked up in bindViews.
     */
    private val binding by viewBinding(FragmentEventDetailBinding::bind)

    /**
     * The parent fragment, when there is one, owns the view model, so sibling event pages share
     * one instance and its live data. The injected provider is called only when the factory has to
     * create a new instance.
     */
    private val viewModel: EventsPagerActivityVM by lazy {
        val activity = this.parentFragment ?: this
        ViewModelProvider(
            activity,
            BaseViewModelFactory { viewModelProvider.get() }
        ).get(EventsPagerActivityVM::class.java)
    }

    /**
     * Compared as text against event.id.toString(); "-1" marks a missing argument.
     */
    private var eventId: String = "0"

    private lateinit var progressBar: ProgressBar

    // -- block: text fields
    private lateinit var gigeventName: TextView
    private lateinit var location: TextView
    private lateinit var locationIcon: ImageView
    private lateinit var gigeventTime: TextView
    private lateinit var gigeventDate: TextView
    private lateinit var timeIcon: ImageView
    private lateinit var gigeventTimeLayout: ViewGroup
    private lateinit var locationGroup: ViewGroup

    private lateinit var eventDescription: TextView
    private lateinit var eventImage: ImageView

    // -- block: friends data
    private lateinit var friendAvatar1: ImageView
    private lateinit var friendAvatar2: ImageView
    private lateinit var friendsAssistants: TextView

    // -- block: RSVP data
    private lateinit var iconResponse: ImageView
    private lateinit var textResponse: TextView
    private lateinit var responseButton: ViewGroup
    private lateinit var responseButtonProgress: ProgressBar

    private lateinit var goingButton: CardView
    private lateinit var notGoingButton: CardView
    private lateinit var interestedButton: CardView
    private lateinit var goingButtonContainer: ViewGroup
    private lateinit var notGoingButtonContainer: ViewGroup
    private lateinit var interestedButtonContainer: ViewGroup
    private lateinit var chooseStateLayout: ViewGroup
    private lateinit var idleStateLayout: ViewGroup
    private lateinit var buttonLayout: ViewGroup

    /**
     * The three buttons at positions 0 to 2 line up with the same indexes in event.buttons.
     */
    private lateinit var eventButtons: List<TextView>
    // -- end of block

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paywallNavigation = paywallNavigationFactory.forFragment(this)
        // The default "-1" covers a missing key, and the elvis covers null arguments.
        eventId = arguments?.getString(EVENT_ID, "-1") ?: "-1"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.Q, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // The view model is shared across pages, so emissions for other events are skipped. For
        // example, with eventId "42", an event whose id is 7 gives "7" != "42" and is ignored.
        viewModel.eventLiveData.observeSingleEvent(viewLifecycleOwner) {
            if (it.id.toString() != eventId) return@observeSingleEvent
            setResponseLoading(false)
            bindEvent(it)
        }

        // Emits after updateEventRsvp; a match clears the RSVP spinner and rebinds the whole page
        // with the updated event.
        viewModel.rsvpLiveData.observeSingleEvent(viewLifecycleOwner) {
            if (it.id.toString() != eventId) return@observeSingleEvent
            setResponseLoading(false)
            bindEvent(it)
        }

        // With no id there is nothing to load, so the screen is closed through the back
        // dispatcher.
        if (eventId == "-1") {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            loadEvent()
        }
    }

    /**
     * Must run before bindEvent or setResponseLoading, since those read these lateinit fields.
     */
    private fun bindViews(view: View) {
        eventButtons = listOf<TextView>(
            view.findViewById(R.id.n3),
            view.findViewById(R.id.o3),
            view.findViewById(R.id.p3),
        )
        gigeventName = view.findViewById(R.id.n4)
        locationIcon = view.findViewById(R.id.j4)
        locationGroup = view.findViewById(R.id.x3)
        location = view.findViewById(R.id.i4)
        gigeventTime = view.findViewById(R.id.p4)
        timeIcon = view.findViewById(R.id.q4)
        gigeventTimeLayout = view.findViewById(R.id.r4)
        gigeventDate = view.findViewById(R.id.c4)
        eventDescription = view.findViewById(R.id.u3)
        eventImage = view.findViewById(R.id.v3)
        buttonLayout = view.findViewById(R.id.r3)
        progressBar = view.findViewById(R.id.W8)

        friendAvatar1 = view.findViewById(R.id.T3)
        friendAvatar2 = view.findViewById(R.id.U3)
        friendsAssistants = view.findViewById(R.id.V3)
        responseButton = view.findViewById(R.id.s9)

        iconResponse = view.findViewById(R.id.b5)
        textResponse = view.findViewById(R.id.Ua)
        responseButtonProgress = view.findViewById(R.id.t9)

        goingButton = view.findViewById(R.id.E9)
        notGoingButton = view.findViewById(R.id.I9)
        interestedButton = view.findViewById(R.id.G9)
        goingButtonContainer = view.findViewById(R.id.F9)
        notGoingButtonContainer = view.findViewById(R.id.J9)
        interestedButtonContainer = view.findViewById(R.id.H9)
        chooseStateLayout = view.findViewById(R.id.D5)
        // The idle RSVP layout starts hidden and is shown only by setChooseStateVisible(false)
        // after a choice is made.
        idleStateLayout = view.findViewById<ViewGroup>(R.id.C5)
            .apply { visibility = View.GONE }
    }

    private fun loadEvent() {
        // An event already held in the shared list is bound at once. Any other entry, or none,
        // triggers a load whose result arrives through the eventLiveData observer.
        val event = viewModel.findListEntryById(eventId)
        if (event is EventListEntry.EventEntry) {
            bindEvent(event.event)
        } else {
            viewModel.loadEvent(eventId)
        }
    }

    private fun getLocationText(event: Event2): String? {
        // Online events show a fixed string in place of the venue.
        return if (event.isOnline) getString(R.string.D3) else event.venueAndLocation
    }

    private fun getLocationIcon(event: Event2): Drawable? {
        val ctx = requireView().context
        // Online and physical events get different icons, tinted with the theme colour through a
        // wrapped drawable.
        return ContextCompat.getDrawable(ctx, if (event.isOnline) R.drawable.j else R.drawable.z)?.let {
            val tint = ThemeColor.POST_DETAIL.colorInt(ctx)
            DrawableCompat.wrap(it).apply {
                DrawableCompat.setTint(this, tint)
            }
        }
    }

    private fun showImageViewer(event: Event2) {
        val image = event.images.firstOrNull()
        // Prefers the version keyed "height_1024" and otherwise the last of the versions sorted by
        // ascending height. With no first image or no URL, nothing opens.
        val imageUrl = image?.versions?.get("height_1024")?.url
            ?: image?.byAscendingHeight?.lastOrNull()?.url ?: return
        NavigationHandler.create(requireActivity())
            .openImageGallery(listOf(imageUrl), 0, true)
    }

    private fun sendRsvp(event: Event2, rsvpValue: EventRsvp) {
        viewModel.updateEventRsvp(event, rsvpValue)
    }

    private fun showGoingUsers(event: Event2) {
        // With zero going users there is no list to show, so the tap does nothing.
        if (event.rsvpGoingUsersCount > 0) {
            navigationHandler.openEventMembers(eventId, getString(R.string.e, event.title))
        }
    }

    private fun loadEventImage(event: Event2, view: ImageView, onImageClicked: (Event2) -> Unit) {
        val image = event.images.firstOrNull()
        // Hides the image view when there is no image or the image has no versions; otherwise it
        // shows the best version for this context.
        if (image == null || image.versions.isEmpty()) {
            view.visibility = GONE
            return
        }
        view.visibility = VISIBLE
        GlideImageDisplayer2.displayImage(
            url = image.bestVersion(view.context)?.url,
            imageView = view,
            imageDisplayType = ImageDisplayType.PLAIN
        )
        view.setOnClickListener { onImageClicked(event) }
    }

    /**
     * Called on every emission, so all listeners are replaced and capture the latest event, and
     * RSVP and button taps act on current data.
     */
    private fun bindEvent(event: Event2) {
        setResponseLoading(false)
        progressBar.visibility = GONE

        setResponseLoading(false)

        // load event location info
        locationIcon.setImageDrawable(getLocationIcon(event))

        val eventLocation = getLocationText(event)
        // A null or blank location hides the whole location row.
        locationGroup.visibility = if (eventLocation.isNullOrBlank()) GONE else VISIBLE
        location.text = eventLocation
        applyLinkStyle(location)

        // event name
        gigeventName.text = event.name
        eventDescription.text = event.description

        // event date
        val eventTimeFormatted = eventTimeFactory.formatEventTime(event)
        gigeventDate.text = eventTimeFormatted.dayText
        gigeventTime.text = eventTimeFormatted.hour
        // A null or blank hour hides the time row, while the date is still shown.
        gigeventTimeLayout.visibility =
            if (eventTimeFormatted.hour.isNullOrBlank()) GONE else VISIBLE

        // event image
        loadEventImage(event, eventImage, ::showImageViewer)

        // event buttons
        buttonLayout.visibility = VISIBLE
        bindEventButtons(event, eventButtons)

        // onButtonClicked uses getOrNull, so an event with fewer than three buttons ignores taps
        // on the extra ones.
        eventButtons[0].setOnClickListener { onButtonClicked(event, 0) }
        eventButtons[1].setOnClickListener { onButtonClicked(event, 1) }
        eventButtons[2].setOnClickListener { onButtonClicked(event, 2) }

        // load RSVP buttons
        goingButton.setOnClickListener {
            // The spinner stays up until rsvpLiveData emits for this event; that emission rebinds
            // the page and calls setResponseLoading(false).
            setResponseLoading(true)
            setChooseStateVisible(false)
            sendRsvp(event, EventRsvp.going)
        }

        interestedButton.setOnClickListener {
            setResponseLoading(true)
            setChooseStateVisible(false)
            sendRsvp(event, EventRsvp.interested)
        }

        notGoingButton.setOnClickListener {
            setResponseLoading(true)
            setChooseStateVisible(false)
            sendRsvp(event, EventRsvp.not_going)
        }

        // A tap on the current response switches from the idle layout to the choice of going,
        // interested or not going.
        responseButton.setOnClickListener {
            setChooseStateVisible(true)
        }

        // bind RSVP state
        bindRsvpSection(
            event,
            idleStateLayout,
            friendAvatar1,
            friendAvatar2,
            friendsAssistants,
            textResponse,
            iconResponse,
            chooseStateLayout
        )

        friendAvatar1.setOnClickListener {
            showGoingUsers(event)
        }
        friendAvatar2.setOnClickListener {
            showGoingUsers(event)
        }
        friendsAssistants.setOnClickListener {
            showGoingUsers(event)
        }
        binding.toolbar.title = event.name
    }

    // RSVP button events

    private fun setChooseStateVisible(isVisible: Boolean) {
        // The two layouts are exclusive: exactly one of them is visible after each call.
        idleStateLayout.visibility = if (isVisible) GONE else VISIBLE
        chooseStateLayout.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setResponseLoading(isLoading: Boolean) {
        // Offline, the response views are left as they are.
        if (!Network.isOnline(requireActivity())) return
        responseButtonProgress.visibility = if (isLoading) VISIBLE else GONE
        iconResponse.visibility = if (isLoading) GONE else VISIBLE
        textResponse.visibility = if (isLoading) GONE else VISIBLE
    }

    private fun onButtonClicked(event: Event2, position: Int) {
        // A premium button opens the paywall first. Only a Success result reloads the event and
        // then navigates; any other result does nothing.
        event.buttons.getOrNull(position)?.let { button ->
            if (button.premium) {
                paywallNavigation.launch(
                    PaywallNavigation.Args(
                        sourceType = PaywallNavigation.SourceType.EVENT,
                        sourceId = PaywallNavigation.SourceId.EVENT,
                        subscriptions = button.requiredPlans
                    )
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        viewModel.loadEvent(eventId)
                        buttonNavigation.navigate(button.url, button.secret)
                    }
                }
            } else {
                buttonNavigation.navigate(button.url, button.secret)
            }
        }
    }

    companion object {

        private const val EVENT_ID = "EVENT_ID"

        /**
         * Builds the bundle that onCreate reads; pass it as this fragment's arguments.
         */
        fun createArguments(eventId: String): Bundle {
            return Bundle().apply {
                putString(EVENT_ID, eventId)
            }
        }
    }

    /**
     * The class that gets instantiated; Hilt's generated base injects the inherited fields.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_EventViewFragment_EntryPoint()
}
