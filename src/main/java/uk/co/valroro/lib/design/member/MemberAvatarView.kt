/*
 * Shows a member's avatar with either a verified tick or a badge on top. Assigning `avatar` first
 * sets the child views from the data, then checks the badge against the view's measured size. If
 * the size is not yet known, that check waits for the next layout pass. The tint properties pass
 * their colour straight to the child views, and the `assign*` methods are setter-style wrappers
 * over the same properties.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlin.properties.Delegates
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.TickView
import uk.co.valroro.lib.design.avatar.AvatarView
import uk.co.valroro.lib.design.badge.BadgeView

class MemberAvatarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var avatarView: AvatarView? = null
    private var tickView: TickView? = null
    private var badgeView: BadgeView? = null

    /**
     * The observer runs on every assignment, even of an equal value, so each set rebinds the
     * children and schedules a fresh size check.
     */
    var avatar: MemberAvatar? by Delegates.observable<MemberAvatar?>(null) { _, _, newValue ->
        bindAvatar(newValue)
        refreshBadgeWhenLaidOut()
    }

    init {
        // The tint properties are declared after this block, but their defaults go straight into
        // the backing fields without calling the setters, so the children keep their own tints
        // until a tint is assigned.
        inflateViews()
    }

    var placeholderTint: Int = Color.WHITE
        set(value) {
            field = value
            avatarView?.setPlaceholderTint(value)
        }

    var placeholderBackgroundTint: Int = Color.WHITE
        set(value) {
            field = value
            avatarView?.setPlaceholderBackgroundTint(value)
        }

    var badgeContentTint: Int = Color.WHITE
        set(value) {
            field = value
            badgeView?.setContentTint(value)
        }

    var badgeBackgroundTint: Int = Color.WHITE
        set(value) {
            field = value
            // White is treated as "no colour": it is stored but leaves the badge's current
            // background unchanged.
            if (value != Color.WHITE) {
                badgeView?.setCardBackgroundColor(value)
            }
        }

    /**
     * Setter-style forms of the properties above, for callers that set them one by one.
     */
    @JvmName("assignAvatar")
    fun setAvatar(avatar: MemberAvatar?) {
        // Assigns through the property so the observer's bind and size check run.
        this.avatar = avatar
    }

    @JvmName("assignPlaceholderTint")
    fun setPlaceholderTint(color: Int) {
        placeholderTint = color
    }

    @JvmName("assignPlaceholderBackgroundTint")
    fun setPlaceholderBackgroundTint(color: Int) {
        placeholderBackgroundTint = color
    }

    @JvmName("assignBadgeContentTint")
    fun setBadgeContentTint(color: Int) {
        badgeContentTint = color
    }

    @JvmName("assignBadgeBackgroundTint")
    fun setBadgeBackgroundTint(color: Int) {
        badgeBackgroundTint = color
    }

    private fun inflateViews() {
        View.inflate(context, R.layout.view_member_avatar, this)
        avatarView = findViewById(R.id.avatar_view)
        tickView = findViewById<TickView>(R.id.tick_view).apply {
            setTickColor(ContextCompat.getColor(this@MemberAvatarView.context, android.R.color.white))
            setCheckedColor(ContextCompat.getColor(this@MemberAvatarView.context, R.color.tick_checked))
        }
        badgeView = findViewById(R.id.badge_view)
    }

    private fun bindAvatar(avatar: MemberAvatar?) {
        // Null clears the image and badge content and hides both the tick and the badge.
        if (avatar == null) {
            avatarView?.setAvatar(null)
            badgeView?.setBadge(null)
            badgeView?.setText(null)
            badgeView?.isGone = true
            tickView?.isGone = true
        } else if (avatar.verified) {
            badgeView?.isGone = true
            tickView?.isVisible = true
            avatarView?.setAvatar(avatar.avatar)
        } else {
            tickView?.isGone = true
            avatarView?.setAvatar(avatar.avatar)
            // Shown when there is non-blank text or an image; for example, text " " with no image
            // leaves the badge hidden.
            badgeView?.isVisible = !avatar.badgeText.isNullOrBlank() || avatar.badge != null
            badgeView?.setBadge(avatar.badge)
            badgeView?.setText(avatar.badgeText)
        }
    }

    private fun refreshBadgeWhenLaidOut() {
        // Both sizes are already non-zero, so the check can run at once.
        if (measuredHeight != 0 && measuredWidth != 0) {
            updateBadgeVisibility()
        } else if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            updateBadgeVisibility()
        } else {
            // Wait for the next layout pass so the measured size is known
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on its first call so it fires once, but several
                    // assignments made before layout each add their own listener.
                    v.removeOnLayoutChangeListener(this)
                    updateBadgeVisibility()
                }
            })
        }
    }

    private fun updateBadgeVisibility() {
        // This can only hide the badge, never show it. So it must run after `bindAvatar`, which
        // decides whether the badge has content at all.
        badgeView?.isVisible = canShowBadge && badgeView?.isVisible == true
    }

    // The badge only fits when the view is at least 72dp in both dimensions
    private val canShowBadge: Boolean
        get() {
            // The 72dp limit is converted with the context's screen density; at density 2.0 it is
            // 144px, so a 150×120px view hides the badge.
            val minSizePx = Density(context).run { 72.dp.roundToPx() }
            return measuredHeight >= minSizePx && measuredWidth >= minSizePx
        }
}
