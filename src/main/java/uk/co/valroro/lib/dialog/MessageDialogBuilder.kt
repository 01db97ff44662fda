/*
 * Gives callers a builder DSL over ThemedDialog.Builder. Titles, labels and actions read and write
 * the wrapped builder directly through property delegates. The message and the custom view content
 * are kept here for the content view to read later. Many methods are aliases that end in the same
 * few setters, so every spelling writes the same state.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class MessageDialogBuilder internal constructor(
    private val builder: ThemedDialog.Builder,
) {
    /**
     * Delegated properties have no storage here; each access goes to the wrapped builder's
     * property.
     */
    var positiveAction by builder::positiveCallback
    var negativeAction by builder::negativeCallback
    var dismissAction by builder::dismissAction

    /**
     * The setter's JVM name is changed so it does not clash with the setTitle function below; the
     * label setters are renamed for the same reason.
     */
    @set:JvmName("assignTitle")
    var title by builder::title

    @set:JvmName("assignPositiveLabel")
    var positiveLabel by builder::positiveText

    @set:JvmName("assignNegativeLabel")
    var negativeLabel by builder::negativeText

    var message: CharSequence? = null

    /**
     * Views added below the message, read like the message when the content view is created.
     */
    internal var customView: ((ViewGroup) -> Unit)? = null

    fun setPositiveLabel(label: CharSequence?) = builder.setPositiveLabel(label)
    fun setNegativeLabel(label: CharSequence?) = builder.setNegativeLabel(label)

    fun setTitle(title: CharSequence?) = builder.setTitle(title)

    /**
     * Renamed on the JVM because the message property's setter already takes the setMessage name.
     */
    @JvmName("assignMessage")
    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun title(title: CharSequence?) = setTitle(title)
    fun message(message: CharSequence?) = setMessage(message)
    fun positiveLabel(label: CharSequence?) = setPositiveLabel(label)
    fun negativeLabel(label: CharSequence?) = setNegativeLabel(label)
    fun setPositiveButton(label: CharSequence?) = setPositiveLabel(label)
    fun setNegativeText(label: CharSequence?) = setNegativeLabel(label)

    @JvmName("assignPositiveAction")
    fun setPositiveAction(action: (DialogInterface) -> Unit) = builder.setPositiveAction(action)

    @JvmName("assignNegativeAction")
    fun setNegativeAction(action: (DialogInterface) -> Unit) = builder.setNegativeAction(action)

    fun positiveAction(action: (DialogInterface) -> Unit) = setPositiveAction(action)
    fun negativeAction(action: (DialogInterface) -> Unit) = setNegativeAction(action)

    fun setDismissAction(action: (Dialog) -> Unit) = builder.setDismissAction(action)

    /**
     * Runs after any dismiss action set before, so this listener replaces the dialog's dismiss
     * listener.
     */
    fun setOnDismissListener(listener: Dialog.() -> Unit) {
        // The current action is captured first; reading dismissAction inside the new lambda would
        // make it call itself.
        val previousDismissAction = dismissAction
        dismissAction = { dialog ->
            previousDismissAction?.invoke(dialog, dialog)
            dialog.setOnDismissListener { listener(dialog) }
        }
    }

    /**
     * Adds a view below the message; later calls add below earlier ones.
     */
    fun setCustomView(content: (ViewGroup) -> Unit) {
        // Captured for the same reason, which is what chains the blocks in call order.
        val previous = customView
        customView = {
            previous?.invoke(it)
            content(it)
        }
    }

    fun setViewCustomizer(content: (ViewGroup) -> Unit) = setCustomView(content)
}
