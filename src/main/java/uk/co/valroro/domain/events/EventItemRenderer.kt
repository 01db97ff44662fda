/*
 * Binds parts of an event row: the RSVP section with its attendee summary and the user's own
 * response, link styling for text, and the row's action buttons. bindRsvpSection is the entry
 * point for RSVP: it shows the section only for future events that accept RSVPs, then fills the
 * summary and the response through the private helpers. The summary builds an English sentence
 * from the going counts and up to two friends, and indents it with a leading-margin span so it
 * sits beside the avatars. applyLinkStyle colours and linkifies a text view, then lays a bold,
 * underline-free span over each link.
 */
package uk.co.valroro.domain.events

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.disciple.core.repository.events.model.value.EventDirection2
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.theme.widget.themeFromView

/**
 * Only the first line is indented by offset pixels, so wrapped lines of a summary return to the
 * left edge below the avatars.
 */
private fun indentText(text: String, offset: Int) : SpannableString {
    val spannableString = SpannableString(text)
    spannableString.setSpan(LeadingMarginSpan.Standard(offset, 0), 0, spannableString.length, 0)

    return spannableString
}

/**
 * Starts from the total going count, takes away the user and the named friends to get the rest,
 * then adjusts separators and plurals so the sentence reads naturally; e.g. user going, 5 going,
 * friends A and B leaves 2 and gives "A, B, you and 2 others are going".
 */
private fun bindRsvpSummary(event: Event2, friendAvatar1: ImageView, friendAvatar2: ImageView, friendsAssistants: TextView) {
    friendsAssistants.visibility = View.VISIBLE
    friendAvatar1.visibility = View.GONE
    friendAvatar2.visibility = View.GONE

    var nounSeparator = " and "
    var listSeparator = ", "
    var youSeparator = ", "
    var you = "you"
    // This count includes the user, who is subtracted just below when going.
    var remainingUsers = event.rsvpGoingUsersCount
    var verb = "are"
    var plural = "s"

    if (event.userRsvpState == EventRsvp.going) {
        remainingUsers -= 1
    }

    var friend1: Account? = null
    if (event.rsvpGoingFriendsCount == 1) {
        remainingUsers -= 1

        friend1 = event.rsvpGoingFriends[0]
    }

    var friend2: Account? = null
    // At most two friends are named; any further going friends stay in the remaining count.
    if (event.rsvpGoingFriendsCount > 1) {
        remainingUsers -= 2

        friend1 = event.rsvpGoingFriends[0]
        friend2 = event.rsvpGoingFriends[1]
    }

    // Singular wording when exactly one person in total is going, as in "1 member is going".
    if (event.rsvpGoingUsersCount == 1) {
        verb = "is"
        plural = ""
    }

    var remainingCount = remainingUsers.toString()
    var remainingNoun = " other"
    // With nobody left over, the "and N others" tail is dropped and "you" joins with " and ", e.g.
    // user going, 2 going, friend A gives "A and you are going".
    when (remainingUsers) {
        1 -> {
            plural = ""
        }
        0 -> {
            plural = ""
            nounSeparator = ""
            remainingCount = ""
            remainingNoun = ""
            youSeparator = " and "
        }
    }

    // Without the user's own RSVP, "you" is left out of the friends' summary
    if (event.userRsvpState != EventRsvp.going) {
        you = ""
        youSeparator = ""
        // With two named friends and nobody else, they are joined by " and ", giving "A and B are
        // going".
        if (remainingUsers == 0) {
            listSeparator = " and "
        }
    }

    // These count-only sentences are set first; if a friend is going, the block below overwrites
    // them, e.g. user going, 3 going, no friends gives "You and 2 others are going".
    if (event.userRsvpState == EventRsvp.going) {
        if (event.rsvpGoingUsersCount == 1) {
            friendsAssistants.text = indentText(friendAvatar1.context?.getString(R.string.rsvp_attendees_summary_1) ?: "", 10)
        }
        if (event.rsvpGoingUsersCount > 1) {
            friendsAssistants.text = indentText("You$nounSeparator$remainingCount$remainingNoun$plural $verb going", 10)
        }
    } else {
        if (event.rsvpGoingUsersCount == 0) {
            friendsAssistants.text = indentText(friendAvatar1.context?.getString(R.string.rsvp_attendees_summary_2) ?: "", 10)
        }
        if (event.rsvpGoingUsersCount >= 1) {
            friendsAssistants.text = indentText("${event.rsvpGoingUsersCount} member$plural $verb going", 10)
        }
    }

    // Avatars are shown only for named friends, and the text's first line is moved right by the
    // avatar width plus 10 pixels to clear them.
    if (event.rsvpGoingFriends.isNotEmpty()) {
        friend1?.let { friend: Account ->
            friendAvatar1.visibility = View.VISIBLE

            GlideImageDisplayer2.displayAvatar(friend.avatar, friendAvatar1)
            //Adjust the text to make sure it is positioned to the right of the avatar
            val avatarSize = friendAvatar1.resources.getDimensionPixelSize(R.dimen.event_rsvp_friend_avatar_size) + 10

            friendsAssistants.text = indentText("${friend.displayName}$youSeparator$you$nounSeparator$remainingCount$remainingNoun$plural $verb going", avatarSize)

            // A second friend replaces the one-friend sentence and widens the indent by the second
            // avatar's adjusted size.
            friend2?.let { otherFriend: Account ->
                friendAvatar2.visibility = View.VISIBLE

                GlideImageDisplayer2.displayAvatar(otherFriend.avatar, friendAvatar2)
                //Adjust the text to make sure it is positioned to the right of the avatar
                val adjAvatarSize = friendAvatar2.resources.getDimensionPixelSize(R.dimen.event_rsvp_friend_avatar_size) - 18

                friendsAssistants.text = indentText("${friend.displayName}$listSeparator${otherFriend.displayName}$youSeparator$you$nounSeparator$remainingCount$remainingNoun$plural $verb going", avatarSize + adjAvatarSize)
            }
        }
    }
}

/**
 * If the event does not accept RSVPs or is not in the future, both the section and its buttons are
 * hidden; the visible path leaves the buttons' visibility untouched.
 */
fun bindRsvpSection(
    event: Event2,
    itemEventRsvp: ViewGroup,
    friendAvatar1: ImageView,
    friendAvatar2: ImageView,
    friendsAssistants: TextView,
    textResponse: TextView,
    iconResponse: ImageView,
    itemEventRsvpButtons: ViewGroup
) {
    if (event.rsvpable && event.eventDirection == EventDirection2.FUTURE) {
        itemEventRsvp.visibility = View.VISIBLE

        bindRsvpSummary(event, friendAvatar1, friendAvatar2, friendsAssistants)
        bindRsvpResponse(textResponse, iconResponse, event)
    } else {
        itemEventRsvp.visibility = View.GONE
        itemEventRsvpButtons.visibility = View.GONE
    }
}


/**
 * Starts with the plain RSVP label and icon tinted with post_detail; a going, not-going or
 * interested response swaps the label and icon and changes the tint to post_tint.
 */
private fun bindRsvpResponse(view: TextView, view1: ImageView, item: Event2) {
    view.text = view.context.getString(R.string.rsvp_button_rsvp)
    view1.setImageResource(R.drawable.ic_rsvp_rsvp)

    var iconTint = themeFromView(view).color("post_detail")

    if (item.userRsvpState == EventRsvp.going) {
        iconTint = themeFromView(view).color("post_tint")
        view.text = view.context.getString(R.string.rsvp_button_going)
        view1.setImageResource(R.drawable.ic_rsvp_going)
    } else if (item.userRsvpState == EventRsvp.not_going) {
        iconTint = themeFromView(view).color("post_tint")
        view.text = view.context.getString(R.string.rsvp_button_not_going)
        view1.setImageResource(R.drawable.ic_rsvp_not_going)
    } else if (item.userRsvpState == EventRsvp.interested) {
        iconTint = themeFromView(view).color("post_tint")
        view.text = view.context.getString(R.string.rsvp_button_interested)
        view1.setImageResource(R.drawable.ic_rsvp_interested)
    }

    view1.setColorFilter(iconTint)
}

/**
 * Copies the text and lays a new URLSpan with the same URL over each existing link, drawn bold and
 * without underline; the original spans are not removed.
 */
private fun stripLinkUnderline(view: TextView) {
    val s = SpannableString(view.text)
    val spans = s.getSpans(0, s.length, URLSpan::class.java)

    spans.forEach {
        val textUrl = it.url
        s.setSpan(object : URLSpan(textUrl) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }, s.getSpanStart(it), s.getSpanEnd(it), 0)
    }

    // The changes were made on a copy, so they only show once it is assigned back.
    view.text = s
}

/**
 * Linkify must add the links before stripLinkUnderline runs, because it restyles only the URLSpans
 * that are already present.
 */
fun applyLinkStyle(view: TextView) {
    val postTintColor = ThemeColor.POST_TINT
    view.setLinkTextColor(postTintColor.colorInt(view.context))
    view.movementMethod = LinkMovementMethod.getInstance()
    Linkify.addLinks(view, Linkify.ALL)
    stripLinkUnderline(view)
}

/**
 * Fills the text views in order, one per event button; views beyond the event's buttons are
 * cleared and hidden, and buttons beyond the available views are not shown.
 */
fun bindEventButtons(event: Event2, eventButtons: List<TextView>) {
    for (count in 0..eventButtons.size - 1) {
        if (count < event.buttons.size) {
            eventButtons[count].text = event.buttons[count].title
            eventButtons[count].visibility = View.VISIBLE
        } else {
            eventButtons[count].text = ""
            eventButtons[count].visibility = View.GONE
        }
    }
}
