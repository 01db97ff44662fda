/*
 * Provides a text-entry bar whose send control is enabled only while the field holds text, and
 * which hands the typed message to a bound MessageInputWidgetVM. bind subscribes to the view
 * model's send subject and observes its loading and hint live data. Loading swaps the send icon
 * for a progress bar and locks the field, a non-null hint locks all input, and a send event clears
 * the field. release detaches everything from the current view model; bind calls it first, so
 * rebinding to another view model is allowed.
 */
package uk.co.valroro.domain.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.kernel.Widget

class MessageInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Widget<MessageInputWidgetVM> {

    private val sendButton: ImageView
    private val sendContainer: ViewGroup

    private val messageField: EditText
    private val progressBar: ProgressBar

    /**
     * Starts from a string resource and is replaced when the layout supplies the styled attribute;
     * applyHint restores it whenever the view model's hint becomes null.
     */
    private var defaultHint: String = context.getString(R.string.N5)

    override var vm: MessageInputWidgetVM? = null
    private var subscription: Disposable? = null

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.m1, 0, 0)
        if (attr.hasValue(R.styleable.m1_n1)) {
            defaultHint = attr.getString(R.styleable.m1_n1) ?: defaultHint
        }
        // Typed arrays are pooled, so the array is recycled as soon as the hint has been read.
        attr.recycle()

        // The layout is attached to this view here, and this must happen before the findViewById
        // calls below, which look up its children.
        LayoutInflater.from(context).inflate(R.layout.l2, this, true)
        setBackgroundColor(ThemeColor.POST_BACKGROUND.colorInt(context))

        sendButton = findViewById(R.id.x1)
        sendContainer = findViewById(R.id.y1)
        messageField = findViewById(R.id.I3)
        progressBar = findViewById(R.id.Y8)

        messageField.hint = defaultHint
        // Both controls start disabled because the field is empty at creation; after that, the
        // text watcher keeps them in step.
        sendContainer.isEnabled = false
        sendButton.isEnabled = false

        // Clicks go to the container rather than the button, and with no view model bound a tap
        // does nothing.
        sendContainer.setOnClickListener {
            val message = messageField.text.toString()
            vm?.send(message)
        }

        messageField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text, for example after resetInput clears the field, disables sending; any
                // single character enables it again.
                if (s != null) {
                    val enabled = s.isNotEmpty()
                    sendContainer.isEnabled = enabled
                    sendButton.isEnabled = enabled
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Disposes the send subscription and detaches both observers before dropping the view model,
     * so one bound earlier no longer drives this widget.
     */
    override fun release() {
        subscription?.dispose()
        subscription = null
        vm?.loadingLiveData?.removeObserver(loadingObserver)
        vm?.hintLiveData?.removeObserver(hintObserver)
        vm = null
    }

    override fun bind(ownerLifecycle: LifecycleOwner, vm: MessageInputWidgetVM) {
        release()
        this.vm = vm
        // Each send event from the view model clears the field and restores the idle look.
        subscription = vm.sendSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resetInput() },
                { }
            )
        // These observers follow ownerLifecycle, so they also stop when it is destroyed, even if
        // release is never called.
        vm.loadingLiveData.observe(ownerLifecycle, loadingObserver)
        vm.hintLiveData.observe(ownerLifecycle, hintObserver)
    }

    /**
     * Initialized after the init block runs, but it is used only from bind and release, which are
     * called after construction.
     */
    private val loadingObserver: Observer<Boolean> = Observer { isLoading ->
        setLoading(isLoading)
    }

    private val hintObserver: Observer<String?> = Observer { hint ->
        applyHint(hint)
    }

    /**
     * Always shows the send icon and hides the progress bar. A non-null hint disables the field
     * and both send controls, while null restores defaultHint and re-enables sending only if text
     * is present.
     */
    private fun applyHint(hint: String?) {
        sendButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        if (hint != null) {
            messageField.hint = hint
            messageField.isEnabled = false
            sendButton.isEnabled = false
            sendContainer.isEnabled = false
        } else {
            messageField.hint = defaultHint
            messageField.isEnabled = true
            val messageText = messageField.text
            // Repeats the text watcher's check, since the watcher fires only on text changes and
            // the controls were forced off while the hint was shown.
            val enabled = messageText != null && messageText.isNotEmpty()
            sendButton.isEnabled = enabled
            sendContainer.isEnabled = enabled
        }
    }

    private fun resetInput() {
        sendButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // Clearing the text triggers the text watcher, which disables both send controls.
        messageField.setText("")
        messageField.isEnabled = true
    }

    /**
     * While loading, the field is locked, so no new message can be typed until loading ends.
     */
    private fun setLoading(isLoading: Boolean) {
        sendButton.visibility = if (isLoading) View.GONE else View.VISIBLE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        messageField.isEnabled = !isLoading
    }
}
