/*
 * Builds and shows Material snackbars against one anchor view, which is either passed in or looked
 * up in an activity's layout. Methods that use the anchor do nothing and return null when there is
 * none. showSnackbar is the shared path: it makes a red snackbar with white text and records it in
 * lastSnackbar. isSnackbarShown and showErrorOnce read that record to avoid stacking messages.
 * Error handling picks a message based on the throwable's type, then shows it for the long
 * duration.
 */
package uk.co.valroro.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import retrofit2.HttpException

class Snackbars {

    /**
     * Null when no anchor was given or found.
     */
    val anchorView: View?
    var lastSnackbar: Snackbar? = null

    companion object {

        @JvmStatic
        fun onOkClick(view: View) {
        }

        @JvmStatic
        fun onCancelClick(view: View) {
        }
    }

    constructor(anchorView: View?) {
        this.anchorView = anchorView
    }

    constructor(activity: Activity?) {
        if (activity != null) {
            this.anchorView = findSnackbarAnchor(activity)
        } else {
            this.anchorView = null
        }
    }

    /**
     * Builds the snackbar but does not show it, so callers must call show() themselves.
     */
    fun showSnackbarFromResource(@StringRes stringRes: Int, duration: Int): Snackbar? {
        anchorView ?: return null
        val snackbar = showSnackbar(
            anchorView.context.getString(stringRes), duration
        )
        return snackbar
    }

    fun showSnackbar(text: CharSequence, duration: Int): Snackbar? {
        anchorView ?: return null
        val snackbar = Snackbar.make(anchorView, text, duration)
        snackbar.view.setBackgroundColor(Color.RED)
        snackbar.view
            .findViewById<TextView>(R.id.snackbar_text)
            .apply {
                setBackgroundColor(Color.RED)
                setTextColor(Color.WHITE)
            }
        lastSnackbar = snackbar
        return snackbar
    }

    /**
     * Resolves the error_snackbar id by name at runtime. When that view is absent from the current
     * layout, the activity's content view is used instead.
     */
    fun findSnackbarAnchor(activity: Activity): View? {
        val id = activity.resources.getIdentifier("error_snackbar", "id", activity.packageName)
        if (id == -1) {
            return null
        }

        val view = activity.findViewById<View>(id)
        return view ?: activity.findViewById<View>(android.R.id.content)
    }

    fun isNetworkError(e: Throwable): Boolean {
        return e is IOException
    }

    /**
     * False until a snackbar has been recorded.
     */
    fun isSnackbarShown(): Boolean = lastSnackbar?.isShown ?: false

    /**
     * A null message shows nothing and returns null.
     */
    fun showSnackbarNow(message: CharSequence?): Snackbar? {
        message ?: return null
        val snackbar = showSnackbar(message, Snackbar.LENGTH_LONG)
        snackbar?.show()
        return snackbar
    }

    fun showErrorSnackbar(throwable: Throwable): Snackbar? {
        anchorView ?: return null
        // Any IOException gets the fixed network message, and an HttpException shows the request
        // URL with its message. Any other error joins its own message and its cause's message with
        // a newline.
        return if (isNetworkError(throwable)) {
            showSnackbarNow(
                message = anchorView.context.getString(uk.co.valroro.feature.snackbar.R.string.snackbarMessage)
            )
        } else {
            val message = if (throwable is HttpException) {
                "url=${throwable.response()?.raw()?.request?.url} message=${throwable.message}"
            } else {
                listOf(throwable.message, throwable.cause?.message)
                    .joinToString("\n")
                    .run {
                        // show fallback message if the joined text is blank
                        if (isBlank()) anchorView.context.getString(uk.co.valroro.feature.snackbar.R.string.snackbarActionLabel) else this
                    }
            }
            showSnackbarNow(message)
        }
    }

    /**
     * Does nothing while the last recorded snackbar is still on screen, so repeated errors do not
     * queue duplicates.
     */
    fun showErrorOnce(): Snackbar? {
        if (isSnackbarShown()) {
            return null
        }

        return showSnackbarFromResource(uk.co.valroro.feature.snackbar.R.string.snackbarMessage, Snackbar.LENGTH_LONG)?.apply { show() }
    }

    /**
     * The indefinite duration keeps it up until dismissed, and nothing checks whether one is
     * already shown.
     */
    fun showErrorIndefinite(): Snackbar? {
        return showSnackbarFromResource(uk.co.valroro.feature.snackbar.R.string.snackbarMessage, Snackbar.LENGTH_INDEFINITE)?.apply { show() }
    }

    /**
     * The message is parsed as HTML, the background uses the accent colour, and the action text
     * uses the text colour.
     */
    fun showSnackbarWithCancel(view: View, message: String, textColor: Int, colorAccent: Int): Snackbar {
        // Uses the given view rather than the anchor, and the result is not recorded in
        // lastSnackbar.
        val snackbar = Snackbar.make(view, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT), Snackbar.LENGTH_LONG)
        snackbar.setTextColor(textColor)
        snackbar.setActionTextColor(textColor)
        snackbar.setBackgroundTint(colorAccent)
        snackbar.setAction(android.R.string.cancel) { onCancelClick(it) }.show()
        return snackbar
    }

    fun showResourceWithOk(@StringRes stringRes: Int): Snackbar? {
        anchorView ?: return null

        val snackbar = Snackbar.make(anchorView, stringRes, Snackbar.LENGTH_LONG)
        return addOkAction(snackbar)

    }

    /**
     * Shows the snackbar as a side effect and returns the same instance.
     */
    fun addOkAction(snackbar: Snackbar): Snackbar {
        snackbar.setAction(android.R.string.ok) { onOkClick(it) }.show()
        return snackbar
    }

    fun showMessageWithOk(message: String?): Snackbar? {
        anchorView ?: return null
        message ?: return null

        val snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG)
        return addOkAction(snackbar)

    }
}
