/*
 * Turns a WallPost into the display state that AuthorWidget observes. populate builds a date line,
 * appends a bold pinned marker when needed, pushes avatar data to the nested AvatarWidgetVm and
 * then sets authorData. Clicks come back from the widget and go to the optional AuthorController:
 * avatar clicks arrive as user ids through AvatarWidgetVm, and author clicks pass this view model.
 */
package uk.co.valroro.widgets.author

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.widgets.avatar.AvatarController
import uk.co.valroro.widgets.avatar.AvatarWidgetVm

class AuthorWidgetVM(val controller: AuthorController?) {

    val authorData = MutableLiveData<AuthorData>()

    val avatarVm = AvatarWidgetVm(object : AvatarController {
        override fun onAvatarClicked(userId: String) {
            controller?.onUserClicked(userId)
        }
    })

    fun populate(context: Context, post: WallPost, groupName: String?) {

        // Posts without an author leave both LiveData values untouched.
        post.author?.let { author ->

            val date: CharSequence? = post.metadata.published_at?.let {
                formatRelativeTime(it, context)
            } ?: run {
                // With no publish time, a scheduled post shows a string formatted with its group
                // name; any other post gets a null date.
                post.scheduledAt?.let {
                    context.getString(R.string.U4, post.groupName)
                }
            }

            // Pinned posts get a bold pinned marker appended to the date
            val authorName = if (post.metadata.pinned) {

                val pinned = context.getString(R.string.L3)

                // A null date is replaced with empty text, so a pinned post with no
                // date shows only the marker.
                SpannableStringBuilder(date ?: "").also { sb ->

                    val sp = StyleSpan(Typeface.BOLD)

                    // The span starts after the date so that only the separator and marker are
                    // bold.
                    val start = sb.length

                    sb.append(" \u25cf ")
                    sb.append(pinned)

                    sb.setSpan(sp, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

            } else {
                date
            }

            val placeHolderId = GlideImageDisplayer2.PLACEHOLDER_TYPE.POST

            // postValue delivers later, while authorData.value is set at once, and setting value
            // requires the main thread.
            avatarVm.avatarData.postValue(MemberAvatar(author.id, author.avatar, null, null, author.verified))

            // Badges are always enabled for wall posts.
            authorData.value = AuthorData(author.id, author.displayName, placeHolderId, author.avatar, author.verified, authorName, groupName, post.metadata.sponsored, true, author.badges)
        }
    }

    fun onAvatarClick() {
        avatarVm.onAvatarClicked()
    }

    fun onAuthorClick() {
        controller?.onAuthorSelected(this)
    }
}
