/*
 * Renders messages from MessagePipe LiveData streams as styled Snackbars on an anchor view, or as
 * Toasts through the Application when no anchor is set. observe records each pipe and subscribes
 * one shared observer, and every emission goes through dispatchMessage into showMessage, which
 * picks the snackbar or toast path. The pipes set is the state shared between observe and
 * detachAll. The instance must be added to a lifecycle, because only its ON_DESTROY event drops
 * the views and unsubscribes every pipe.
 */
package uk.co.valroro.kernel.messages

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.theme.widget.themeFromContext

class MessagePipeHandlerObserver(
    context: Application,
    anchorView: View?,
    private var fallbackView: View?
) : LifecycleEventObserver {
    /**
     * The Application is used for toasts, so they can still be shown when no view is available.
     */
    private val application: Application = context
    /**
     * Kept mutable so it can be nulled on destroy, which sends any later message to the toast
     * path.
     */
    private var anchorView: View? = anchorView
    companion object {
        private fun dismissSnackbar(snackbar: Snackbar, view: View) {
            snackbar.dismiss()
        }

        private fun dispatchMessage(observer: MessagePipeHandlerObserver, message: MessagePipe.Message) {
            observer.showMessage(message)
        }
    }

    /**
     * Short duration, with colours set straight on the snackbar's view and on the text view found
     * by the Material id.
     */
    private fun createGreenSnackbar(view: View, text: String) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).apply {
        val snackbarView = this.view
        snackbarView.setBackgroundColor(uk.co.valroro.lib.color.withAlphaFraction(0x1963E, 1.0f))
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(uk.co.valroro.lib.color.withAlphaFraction(0xF4FAF5, 1.0f))
        setActionTextColor(uk.co.valroro.lib.color.withAlphaFraction(0xF4FAF5, 1.0f))
    }

    /**
     * Text is parsed as HTML in compact mode so markup renders, shown for the long duration, with
     * colours looked up by theme keys.
     */
    private fun createPostSnackbar(view: View, text: String) = Snackbar.make(view, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT), Snackbar.LENGTH_LONG).apply {
        setBackgroundTint(view.context.themeFromContext().resolveColor("post_tint"))
        setTextColor(view.context.themeFromContext().resolveColor("post_background"))
        setActionTextColor(view.context.themeFromContext().resolveColor("post_background"))
    }

    private fun createRegularSnackbar(view: View, text: String) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)

    /**
     * One observer instance is shared by all pipes so that removeObserver in detachAll matches
     * what observe registered.
     */
    private val messageObserver = Observer<MessagePipe.Message> { message -> dispatchMessage(this, message) }
    /**
     * A Set, so a pipe observed twice is recorded and later cleaned up only once.
     */
    private val pipes = mutableSetOf<MessagePipe>()

    /**
     * Red background, with the text taken from the error's errorMessage.
     */
    private fun createErrorSnackbar(view: View, error: BasicError) = Snackbar.make(view, error.errorMessage, Snackbar.LENGTH_SHORT).apply {
        val snackbarView = this.view
        snackbarView.setBackgroundColor(Color.RED)
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(uk.co.valroro.lib.color.withAlphaFraction(0xF4FAF5, 1.0f))
        setActionTextColor(uk.co.valroro.lib.color.withAlphaFraction(0xF4FAF5, 1.0f))
    }

    // Without an anchor view the message is shown as a toast instead of a snackbar.
    private fun showMessage(message: MessagePipe.Message) {
        val view = anchorView
        if (view == null) {
            showToast(message)
        } else {
            showSnackbar(view, message)
        }
    }

    private fun showSnackbar(view: View, message: MessagePipe.Message) {
        // ErrorResMessage turns its string resource into a BasicError, and ErrorMessage is also
        // logged with its exception. NoMessage yields null, so nothing is shown.
        val snackbar = when (message) {
            is MessagePipe.Message.ErrorResMessage -> createErrorSnackbar(view, BasicError(errorMessage = view.context.getString(message.textRes)))
            is MessagePipe.Message.ErrorMessage -> {
                Timber.e(message.basicError.exception, message.basicError.errorMessage)
                createErrorSnackbar(view, message.basicError)
            }
            is MessagePipe.Message.TextMessage -> when (message.style) {
                MessagePipe.SnackBarStyle.GREEN -> createGreenSnackbar(view, message.message)
                MessagePipe.SnackBarStyle.REGULAR -> createRegularSnackbar(view, message.message)
                MessagePipe.SnackBarStyle.POST_TINT -> createPostSnackbar(view, message.message)
            }
            is MessagePipe.Message.NoInternet -> {
                // NoInternet prefers fallbackView as the anchor when one is set, but its string is
                // still resolved through the original view's context.
                val view1 = fallbackView ?: view
                createErrorSnackbar(view1, BasicError(-1, view.context.getString(uk.co.valroro.disciple.R.string.no_internet)))
            }
            is MessagePipe.Message.NoMessage -> null
        }

        // Every snackbar that is built gets a DISMISS action that closes it.
        if (snackbar != null) { snackbar.setAction("DISMISS") { dismissSnackbar(snackbar, it)} }
        snackbar?.show()
    }

    /**
     * Delivery follows the given owner's lifecycle, which can differ from the lifecycle this
     * observer is attached to. The pipe is stored so that detachAll can unsubscribe it.
     */
    fun observe(owner: LifecycleOwner, messagePipe: MessagePipe) {
        pipes.add(messagePipe)
        messagePipe.message.observe(owner, messageObserver)
    }

    /**
     * Mirrors showSnackbar, but every toast is short and uses the Application context, so styles
     * and the fallback view do not apply.
     */
    private fun showToast(message: MessagePipe.Message) {
        val toast = when (message) {
            is MessagePipe.Message.ErrorResMessage -> Toast.makeText(application, application.getString(message.textRes), Toast.LENGTH_SHORT)
            is MessagePipe.Message.ErrorMessage -> {
                Timber.e(message.basicError.exception, message.basicError.errorMessage)
                Toast.makeText(application, message.basicError.errorMessage, Toast.LENGTH_SHORT)
            }
            is MessagePipe.Message.TextMessage -> Toast.makeText(application, message.message, Toast.LENGTH_SHORT)
            is MessagePipe.Message.NoInternet -> Toast.makeText(application, application.getString(uk.co.valroro.disciple.R.string.no_internet),Toast.LENGTH_SHORT)
            is MessagePipe.Message.NoMessage -> null
        }

        toast?.show()
    }

    /**
     * Each pipe is cleared and then unsubscribed, and the set is emptied so a second call does
     * nothing.
     */
    private fun detachAll() {
        pipes.forEach {
            it.clearMessages()
            it.message.removeObserver(messageObserver)
        }
        pipes.clear()
    }

    /**
     * Only ON_DESTROY acts. After it, a pipe observed again still gets messages, but they show as
     * toasts because anchorView is null.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            anchorView = null
            fallbackView = null
            detachAll()
        }
    }
}
