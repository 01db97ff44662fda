/*
 * Draws comment, like and share controls from a SocialState and sends taps back to a
 * SocialActionWidgetVM. The click listeners are set once at construction and read whichever model
 * is bound at tap time, so taps before bind or after release do nothing. bind observes the model's
 * LiveData with the caller's lifecycle, and each state is redrawn in full by setData, so drawing
 * never depends on the previous state.
 */
package uk.co.valroro.widgets.social

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.databinding.WidgetSocialActionsBinding
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.view.setViewGone
import uk.co.valroro.view.setViewVisible

class SocialActionWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<SocialActionWidgetVM> {

    override var vm: SocialActionWidgetVM? = null

    /**
     * Created lazily without synchronisation; the init block reads it first, so inflation still
     * happens during construction.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetSocialActionsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.run {

            linearLayout.setOnClickListener { vm?.onCommentClick() }
            tertiaryLayout.setOnClickListener { vm?.onShareClick() }
            secondaryLayout.setOnClickListener { vm?.onLikeClick() }

            // Returning true consumes the long press, so it does not also fire the like click.
            secondaryLayout.setOnLongClickListener {
                vm?.onLikeLongClick()
                true
            }
        }
    }

    override fun bind(owner: LifecycleOwner, vm: SocialActionWidgetVM) {
        // Releasing first detaches the observer from any previous model, so one widget never
        // receives two models' states.
        release()
        this.vm = vm
        // LiveData delivers its current value once the owner is started, so a state set earlier is
        // drawn without waiting for a change.
        vm.state.observe(owner, stateObserver)
    }

    override fun release() {
        vm?.state?.removeObserver(stateObserver)
        vm = null
    }

    private fun setComment(state: SocialState) {
        binding.run {
            // A hidden comment section is skipped entirely; a visible one dims to 0.3 alpha when
            // comments are disabled instead of hiding.
            val viewGone = !state.isCommentVisible()
            setViewGone(linearLayout, viewGone)
            if (!viewGone) {

                val color = colorWithAlpha(
                    themeFromView(this@SocialActionWidget).getColor("post_detail"),
                    if (state.isCommentEnabled()) 1F else 0.3F
                )

                with(primaryImage) {
                    // Vector icons are tinted with SRC_IN so only their shape takes the colour;
                    // the int overload of setColorFilter uses SRC_ATOP.
                    if (drawable is VectorDrawable) {
                        setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    } else {
                        setColorFilter(color)
                    }
                }

                primaryText.run {
                    setTextColor(color)
                    // Unlike the like count, a zero comment count goes straight to
                    // LargeNumbersFormatter rather than through the model's formatCount fallback.
                    text = LargeNumbersFormatter.formatNumber(state.getCommentCount())
                }
            }
        }
    }

    private fun setLike(state: SocialState) {
        binding.run {
            with(secondaryImage) {
                isSelected = state.isLiked()
                isEnabled = state.isLikeEnabled()
            }

            secondaryLayout.isEnabled = state.isLikeEnabled()
            setViewVisible(secondaryLayout, state.isLikeEnabled())

            setViewVisible(secondaryText, state.isLikeEnabled())

            secondaryText.setTextColor(
                colorWithAlpha(themeFromView(secondaryText).getColor(if (state.isLiked()) "post_tint" else "post_detail"), if (state.isLikeEnabled()) 1F else 0.3F)
            )

            // Goes through the model's formatCount, so a like count of 0 shows the g6 string
            // instead of a number.
            secondaryText.text = vm?.formatCount(state.getLikeCount())

            // While a like request is in progress the spinner takes the icon's place; otherwise
            // the icon follows likeEnabled.
            if (state.isLikeProgressVisible()) {
                secondaryImage.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                setViewVisible(secondaryImage, state.isLikeEnabled())
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun setShare(state: SocialState) {
        // Disabled sharing hides the share area entirely instead of dimming it as comments do.
        if (state.isShareEnabled()) {
            binding.tertiaryLayout.visibility = View.VISIBLE
            if (state.isShareProgressVisible()) {
                binding.tertiaryImage.visibility = View.GONE
                binding.tertiaryProgressBar.visibility = View.VISIBLE
            } else {
                binding.tertiaryImage.visibility = View.VISIBLE
                binding.tertiaryProgressBar.visibility = View.GONE
            }
        } else {
            binding.tertiaryLayout.visibility = View.GONE
        }
    }

    private fun setData(state: SocialState?) {
        state?.let {
            setComment(it)
            setShare(it)
            setLike(it)
        }
    }

    private val stateObserver = Observer<SocialState> {
        setData(it)
    }

}
