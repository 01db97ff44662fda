/*
 * Extension and top-level helpers for inflating layouts, finding the hosting activity, showing and
 * hiding the soft keyboard, and setting visibility, alpha and tint on views. The top-level copies
 * at the end delegate to the extensions and carry JVM names of their own, so both forms can
 * coexist.
 */
package uk.co.valroro.view

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.theme.widget.image.DAppCompatImageView

/**
 * Passing the parent with attachToRoot false lets its layout params be applied while leaving the
 * caller to add the view.
 */
fun ViewGroup.inflateView(@LayoutRes viewRes: Int): View =
    getLayoutInflater().inflate(viewRes, this, false)

fun View.getInputMethodManager(): InputMethodManager =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

// Unwraps context wrappers until a FragmentActivity is found
fun Context.findFragmentActivity(): FragmentActivity? {
    // The loop ends with null once a context that is not a ContextWrapper is reached without
    // finding an activity.
    var context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.getFragmentActivity(): FragmentActivity? =
    context.findFragmentActivity()

fun View.getLayoutInflater(): LayoutInflater =
    LayoutInflater.from(this.context)

fun View.hideKeyboard() {
    getInputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Does nothing when the service is missing, the input method is inactive, or the activity has no
 * focused view.
 */
fun Fragment.hideKeyboard() {
    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.takeIf(InputMethodManager::isActive)
        ?.let { inputMethodManager ->
            activity?.currentFocus?.let { currentFocus ->
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
}

fun View.showKeyboard() {
    var showFlags = 0
    // SHOW_FORCED is used only below API 33; from then on the flags stay 0.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        showFlags = InputMethodManager.SHOW_FORCED
    }
    getInputMethodManager().showSoftInput(this, showFlags)
}

fun View.setBackgroundTint(@ColorInt colorInt: Int) {
    // Both the active and not-active states map to the same colour, so the tint stays constant
    // whatever the state.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_active),
        intArrayOf(android.R.attr.state_active))

    val colors = intArrayOf(colorInt, colorInt)

    val myList = ColorStateList(states, colors)
    this.backgroundTintList = myList
}

fun View.setViewVisible(visible: Boolean = true) {
    // false gives INVISIBLE, which keeps the view's space in layout, unlike GONE.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setViewInvisible(invisible: Boolean = true) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setViewGone(visible: Boolean = true) {
    // Passing true gives GONE and false gives VISIBLE.
    visibility = if (visible) View.GONE else View.VISIBLE
}

fun View.setViewDimmed(dimmed: Boolean) {
    // Dimmed views are drawn at 40% opacity; undimmed ones at full opacity.
    alpha = if (dimmed) 0.4f else 1f
}

fun DAppCompatImageView.setTintColor(color: Int) {
    // Vector drawables use SRC_IN so the colour replaces their paint while their shape stays;
    // other drawables use the single-argument overload.
    when (this.drawable) {
        is VectorDrawable -> setColorFilter(color, PorterDuff.Mode.SRC_IN)
        else -> setColorFilter(color)
    }
}

/** The FragmentActivity this view is shown in, or null; see [getFragmentActivity]. */
val View.fragmentActivity: FragmentActivity?
    @JvmName("fragmentActivityOf") get() = getFragmentActivity()

/** Hides the soft keyboard from this fragment's window; see [hideKeyboard]. */
fun Fragment.hideKeyboardFromFragment() = hideKeyboard()

/*
 * The same helpers called with the view as their first argument (setViewGone(view, gone)); each
 * runs the extension above on that view.
 */
@JvmName("setViewVisibleOf")
fun setViewVisible(view: View, visible: Boolean = true) = view.setViewVisible(visible)

@JvmName("setViewGoneOf")
fun setViewGone(view: View, visible: Boolean = true) = view.setViewGone(visible)

@JvmName("setViewDimmedOf")
fun setViewDimmed(view: View, dimmed: Boolean) = view.setViewDimmed(dimmed)

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

@JvmName("getFragmentActivityOf")
fun getFragmentActivity(view: View): FragmentActivity? = view.getFragmentActivity()
