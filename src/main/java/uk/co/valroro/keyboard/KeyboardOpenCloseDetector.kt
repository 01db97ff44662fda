/*
 * Detects the soft keyboard opening and closing on each global layout pass by comparing the root
 * view's height with the content view's height. listenForKeyboard installs a debounced callback
 * and registers the layout listener, and removeKeyboardListener unregisters it. Layout passes seen
 * while the keyboard is closed record the decor parent's height and the height gap. The gap later
 * corrects keyboardHeight, and the saved height is what restoreDecorHeight applies.
 */
package uk.co.valroro.keyboard

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import timber.log.Timber

open class KeyboardOpenCloseDetector(
    private val contentView: View
) {

    // default keyboard height until the keyboard has been measured
    var keyboardHeight = Density(contentView.context).run { 320.dp.roundToPx() }
        private set
    private var keyboardOffset = 0
    private var savedDecorHeight = 0

    private var listener: DebouncingListener<KeyboardInfo>? = null

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener(::onGlobalLayout)

    private fun resetDecorHeight() {
        getDecorParent().run { layoutParams.height = MATCH_PARENT }
    }

    private fun onGlobalLayout() {
        val rootView = contentView.rootView ?: return
        // The keyboard counts as open when this gap is above 150 dp; at density 2.0, a 900 px gap
        // is 450 dp.
        val heightDiff = rootView.height - contentView.height

        // if keyboard is opened -> diff is about keyboard height
        if (contentView.context.pxToDp(heightDiff) > 150) {
            // The gap recorded while closed is subtracted, so with a 100 px offset a 900 px gap
            // gives a height of 800 px.
            keyboardHeight = heightDiff - keyboardOffset
            listener?.update(KeyboardInfo(true, keyboardHeight))
        } else {
            savedDecorHeight = getDecorParent().height
            keyboardOffset = heightDiff
            listener?.update(KeyboardInfo(false, keyboardHeight))
        }
    }

    @Suppress("MagicNumber")
    fun restoreDecorHeight() {
        // Zero means no closed layout pass has been recorded yet, so the height is left unchanged.
        if (savedDecorHeight > 0) {
            getDecorParent().layoutParams.height = savedDecorHeight

            // reset the decor height to MATCH_PARENT after a short delay
            contentView.postDelayed({ resetDecorHeight() }, 25L)
        }
    }

    fun removeKeyboardListener() {
        contentView.viewTreeObserver?.run {
            removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    open fun listenForKeyboard(l: (KeyboardInfo) -> Unit = {}) {
        listener = DebouncingListener(l)
        contentView.viewTreeObserver?.run {
            addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    fun findDecorContentParent(view: View): View? {
        try {
            val identifier = view.resources.getIdentifier("decor_content_parent", "id", view.context.packageName)
            return if (identifier != 0) view.findViewById<View>(identifier) else null
        } catch (e: Resources.NotFoundException) {
            Timber.w(e)
        }
        return null
    }

    fun getDecorParent(): View {
        val rootView = contentView.rootView!!
        // Uses the parent of decor_content_parent when that view is found, and otherwise the root
        // view.
        return findDecorContentParent(rootView)?.let { it.parent as View } ?: rootView
    }

    /**
     * False until listenForKeyboard has been called and a layout pass has reported the keyboard as
     * open.
     */
    fun isKeyboardOpen(): Boolean = listener?.lastValue?.open == true

    fun Context.pxToDp(px: Int): Float = px / resources.displayMetrics.density
}
