/*
 * Holds the SocialState drawn by SocialActionWidget in MutableLiveData and checks each user action
 * against its enabled flag before calling the optional controller. The init call means state
 * starts non-null, though reads still fall back to defaults when it is empty. Every write goes
 * through state.value, which LiveData only accepts on the main thread.
 */
package uk.co.valroro.widgets.social

import android.app.Application
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.R
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.heptic.Heptic

class SocialActionWidgetVM(
    private val application: Application, private var heptic: Heptic,
    private var controller: SocialActionController?
) {

    val state = MutableLiveData<SocialState>()

    private var ready = true

    init {
        setInteractionEnabled(true)
    }

    fun formatCount(number: Long): String {
        // Zero or negative counts show the g6 string; for example 0 gives that string while 1500
        // goes to LargeNumbersFormatter.
        return if (number > 0) {
            LargeNumbersFormatter.formatNumber(number)
        } else {
            application.getString(R.string.g6)
        }
    }

    fun setState(data: SocialState) {
        state.value = data
    }

    fun setInteractionEnabled(interactionEnabled: Boolean) {
        // Copying keeps counts, liked and progress flags and overwrites only the three enabled
        // flags; with no state yet, other fields take SocialState defaults.
        state.value = if (state.value != null) {
            state.value!!.copy(commentEnabled = interactionEnabled, shareEnabled = interactionEnabled, likeEnabled = interactionEnabled)
        } else {
            SocialState(commentEnabled = interactionEnabled, shareEnabled = interactionEnabled, likeEnabled = interactionEnabled)
        }
    }

    fun setLikeProgressVisible(visible: Boolean) {
        // Mutates the existing instance and reassigns it; setValue notifies observers even for the
        // same object, and nothing happens while state is null.
        state.value = state.value?.apply { setLikeProgressVisible(visible) }
    }

    fun setShareProgressVisible(visible: Boolean) {
        state.value = state.value?.apply { setShareProgressVisible(visible) }
    }

    fun onLikeClick() {
        if (getCurrentState().isLikeEnabled()) {
            // Haptic feedback only when liking, not when unliking
            state.value?.let { state ->
                if (!state.isLiked()) {
                    refreshHeptic()
                }
            }

            // Sends the opposite of the current flag, so liked true gives onLikeChanged(false);
            // this model changes liked only through setState.
            controller?.onLikeChanged(!(state.value?.isLiked() ?: false))
        }
    }

    fun onCommentClick() {
        if (getCurrentState().isCommentEnabled()) {
            controller?.onCommentClick()
        }
    }

    fun onShareClick() {
        if (getCurrentState().isShareEnabled()) {
            controller?.onShareClick()
        }
    }

    fun onLikeLongClick() {
        if (getCurrentState().isLikeEnabled()) {
            controller?.onLikeLongClick()
        }
    }

    fun isLikeProgressVisible(): Boolean = getCurrentState().isLikeProgressVisible()

    fun isShareProgressVisible(): Boolean = getCurrentState().isShareProgressVisible()

    fun isLikeEnabled(): Boolean = state.value?.isLikeEnabled() ?: true

    fun isCommentEnabled(): Boolean = state.value?.isCommentEnabled() ?: true

    fun isLiked(): Boolean = getCurrentState().isLiked()

    fun getLikeCount(): Long = state.value?.getLikeCount() ?: 0

    fun getCurrentState(): SocialState = state.value ?: SocialState()

    fun refreshHeptic() {
        if (ready) {
            heptic.run()
        }
    }
}
