/*
 * Binds one event entry of an endless list to a card showing its name, calendar date, time, image
 * or calendar block, venue or online badge, RSVP area and action buttons. `bind` stores the entry
 * in `lastEntry` and fills every section. Click listeners set up in `init` report that stored
 * entry to the `onClick` callback with an integer action code. The RSVP area switches between an
 * idle layout and a choose layout, and picking a response shows a progress bar until the next
 * `bind` resets it. `timeFactory` supplies the formatted date and time text.
 */
package uk.co.valroro.domain.events

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.network.Network
import uk.co.valroro.theme.widget.layout.applyStrokeWidth

class EventEntryVH(
	val root: View,
	onClick: (EventListEntry.EventEntry, Int) -> Unit
) : BaseEndlessListViewHolder<EventListEntry.EventEntry>(root, onClick) {

	/**
	 * Each view is looked up on first use; those touched in `init` are therefore resolved as soon
	 * as the holder is built.
	 */
	private val dayOfWeekText: TextView by lazy { root.findViewById<TextView>(R.id.f4) }
	private val dayOfMonthText: TextView by lazy { root.findViewById<TextView>(R.id.e4) }
	private val monthText: TextView by lazy { root.findViewById<TextView>(R.id.l4) }
	private val nameText: TextView by lazy { root.findViewById<TextView>(R.id.m4) }
	private val locationGroup: Group by lazy { root.findViewById<Group>(R.id.x3) }
	private val locationText: TextView by lazy { root.findViewById<TextView>(R.id.h4) }
	private val timeText: TextView by lazy { root.findViewById<TextView>(R.id.o4) }
	private val timeGroup: Group by lazy { root.findViewById<Group>(R.id.A3) }
	private val dateText: TextView by lazy { root.findViewById<TextView>(R.id.b4) }
	private val imageView: ImageView by lazy { root.findViewById<ImageView>(R.id.g4) }
	private val calendarView: View by lazy { root.findViewById<View>(R.id.w3) }
	private val cardView: MaterialCardView by lazy { root.findViewById<MaterialCardView>(R.id.s3) }

	/**
	 * `rsvpLayout` and `idleStateLayout` look up the same id, so they refer to the same view;
	 * `rsvpButtonsLayout` and `chooseStateLayout` likewise share an id.
	 */
	private val rsvpLayout: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.C5) }
	private val rsvpButtonsLayout: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.D5) }
	private val friendAvatar1: ImageView by lazy { root.findViewById<ImageView>(R.id.T3) }
	private val friendAvatar2: ImageView by lazy { root.findViewById<ImageView>(R.id.U3) }
	private val friendsAssistantsText: TextView by lazy { root.findViewById<TextView>(R.id.V3) }
	private val responseButton: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.s9) }
	private val responseIcon: ImageView by lazy { root.findViewById<ImageView>(R.id.b5) }
	private val responseText: TextView by lazy { root.findViewById<TextView>(R.id.Ua) }
	private val responseProgress by lazy { root.findViewById<ProgressBar>(R.id.t9) }

	private val goingButton: CardView by lazy { root.findViewById<CardView>(R.id.E9) }
	private val interestedButton: CardView by lazy { root.findViewById<CardView>(R.id.G9) }
	private val notGoingButton: CardView by lazy { root.findViewById<CardView>(R.id.I9) }
	private val chooseStateLayout: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.D5) }
	private val idleStateLayout: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.C5) }

	private val buttonsLayout: View by lazy { root.findViewById<View>(R.id.q3) }
	private val onlineBadge: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.y3) }

	/**
	 * Holds the three action buttons in order, and their list positions map to action codes 1, 2
	 * and 3.
	 */
	private val eventButtons by lazy {
		listOf<TextView>(root.findViewById(R.id.n3),
			root.findViewById(R.id.o3),
			root.findViewById(R.id.p3))
	}

	/**
	 * Must be set before `bind` to fill the date, time and calendar texts; while null those views
	 * keep whatever they showed before.
	 */
	var timeFactory: EventTimeFactory? = null

	/**
	 * Listeners read `lastEntry` when clicked rather than capturing an entry, so a recycled holder
	 * always reports the entry it was last bound to, and a click before any `bind` does nothing.
	 */
	init {
		root.setOnClickListener {
			lastEntry?.apply { onClick(this, 4) }
		}
		eventButtons[0].setOnClickListener {
			lastEntry?.apply { onClick(this, 1) }
		}
		eventButtons[1].setOnClickListener {
			lastEntry?.apply { onClick(this, 2) }
		}
		eventButtons[2].setOnClickListener {
			lastEntry?.apply { onClick(this, 3) }
		}

		// Each response button closes the choose layout and starts the loading state before
		// reporting its code: going is 5, interested is 6 and not going is 7.
		goingButton.setOnClickListener {
			setChooseState(false)
			lastEntry?.apply {
				setResponseLoading(true)
				onClick(this, 5)
			}
		}
		notGoingButton.setOnClickListener {
			setChooseState(false)
			lastEntry?.apply {
				setResponseLoading(true)
				onClick(this, 7)
			}
		}
		interestedButton.setOnClickListener {
			setChooseState(false)
			lastEntry?.apply {
				setResponseLoading(true)
				onClick(this, 6)
			}
		}

		// Opens the choose layout only; nothing is reported until one of the three responses is
		// picked.
		responseButton.setOnClickListener {
			setChooseState(true)
		}

		// The friends text and both avatars all report the same code, 8.
		friendsAssistantsText.setOnClickListener {
			lastEntry?.apply {
				onClick(this, 8)
			}
		}
		friendAvatar1.setOnClickListener {
			lastEntry?.apply {
				onClick(this, 8)
			}
		}
		friendAvatar2.setOnClickListener {
			lastEntry?.apply {
				onClick(this, 8)
			}
		}
		imageView.setOnClickListener {
			lastEntry?.apply { onClick(this, 9) }
		}
	}

	private var lastEntry: EventListEntry.EventEntry? = null

	/**
	 * Resets the loading state first, so a recycled holder never keeps a spinner from an earlier
	 * response.
	 */
	override fun bind(element: EventListEntry.EventEntry) {
		lastEntry = element
		val data = element.event
		setResponseLoading(false)
		nameText.setText(data.name)
		bindRsvpSection(data,
			rsvpLayout,
			friendAvatar1,
			friendAvatar2,
			friendsAssistantsText,
			responseText,
			responseIcon,
			rsvpButtonsLayout)
		bindEventButtons(data, eventButtons)
		// Hides the button row when the event has no buttons, for example an empty `buttons` list
		// gives GONE.
		buttonsLayout.visibility =
			if (data.buttons.isNotEmpty()) View.VISIBLE
			else View.GONE
		timeFactory?.formatEventTimeCompact(data)?.apply {
			// Hides the time row when the compact hour is null or blank, but still sets both
			// texts.
			timeGroup.visibility = if (hour?.isNotBlank() == true) View.VISIBLE else View.GONE
			timeText.text = hour
			dateText.text = dayText
		}
		bindCalendarTime(data)
		bindImages(data)
		bindVenue(data)
	}

	private fun setChooseState(choose: Boolean) {
		if (choose) {
			idleStateLayout.visibility = View.GONE
			chooseStateLayout.visibility = View.VISIBLE
		} else {
			idleStateLayout.visibility = View.VISIBLE
			chooseStateLayout.visibility = View.GONE
		}
	}

	private fun setResponseLoading(loading: Boolean) {
		// When the device is offline, visibility is left unchanged, so the progress bar and the
		// icon and text stay as they were.
		if (Network.isOnline(root.context)) {
			responseProgress.visibility = if (loading) View.VISIBLE else View.GONE
			if (loading) {
				responseIcon.visibility = View.GONE
				responseText.visibility = View.GONE
			} else {
				responseIcon.visibility = View.VISIBLE
				responseText.visibility = View.VISIBLE
			}
		}

	}

	private fun bindCalendarTime(item: Event2) {
		timeFactory?.toCalendarTime(item)?.apply {
			dayOfWeekText.text = dayOfWeek
			dayOfMonthText.text = dayOfMonth
			monthText.text = month
		}
	}

	/**
	 * Shows either the image or the calendar block, never both. The card stroke is applied only
	 * when the calendar block is shown.
	 */
	private fun bindImages(event: Event2) {
		if (event.images.isNotEmpty()) {
			imageView.visibility = View.VISIBLE
			calendarView.visibility = View.GONE
			cardView.applyStrokeWidth(false)

			// Uses the first image's version for the current screen. If that version is missing, a
			// null URL is passed on.
			GlideImageDisplayer2.displayImage(
				event.images.firstOrNull()?.getVersionForScreen(imageView.context)?.baseUrl,
				imageView,
				ImageDisplayType.PLAIN)
		} else {
			imageView.visibility = View.GONE
			calendarView.visibility = View.VISIBLE
			cardView.applyStrokeWidth(true)
		}
	}

	private fun bindVenue(item: Event2) {
		val venueWithLocation = item.venueAndLocation
		onlineBadge.visibility = if (item.isOnline) View.VISIBLE else View.GONE
		// The location row is shown only for an event that is not online and has a non-blank
		// venue. For online events the location text is left untouched.
		val bindLocation = !item.isOnline && !venueWithLocation.isNullOrBlank()
		locationGroup.visibility = if (bindLocation) View.VISIBLE else View.GONE
		if (!item.isOnline) {
			locationText.text = venueWithLocation
			applyLinkStyle(locationText)
		}
	}

	companion object
}
