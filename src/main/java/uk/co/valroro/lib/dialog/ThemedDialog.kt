package uk.co.valroro.lib.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Builds a new AlertDialog from the builder on every show(), so builder changes made before show()
 * take effect.
 */
class ThemedDialog(
    private val context: Context,
    private val dialogBuilder: Builder
) {
    /**
     * Holds only the dialog from the latest show(); dismiss() reaches just that one.
     */
    private var currentDialog: AlertDialog? = null

    private fun handleDismiss(di: DialogInterface) {
        // The cast holds because these listeners are only set on an AlertDialog, which is a
        // Dialog.
        dialogBuilder.dismissCallback?.invoke(di as Dialog)
    }

    private fun handleShow(di: DialogInterface) {
        dialogBuilder.showCallback?.invoke(di as Dialog)
    }

    private fun createDialog(): AlertDialog {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.dialogLayoutRes, null) as ViewGroup
        view.background = view.context.createRoundedBackground()

        val title = view.findViewById<TextView>(R.id.dialogTitle)
        // A blank title hides the view too, not only a null one.
        title.visibility = if (dialogBuilder.title.isNullOrBlank()) View.GONE else View.VISIBLE
        title.text = dialogBuilder.title

        val positiveButton = view.findViewById<TextView>(R.id.dialogPositiveButton)
        positiveButton.text = dialogBuilder.positiveText
        // Hidden only when the text is null; unlike the title, blank text still shows the button.
        positiveButton.isVisible = dialogBuilder.positiveText != null

        val negativeButton = view.findViewById<TextView>(R.id.dialogNegativeButton)
        negativeButton.text = dialogBuilder.negativeText
        negativeButton.isVisible = dialogBuilder.negativeText != null

        val container = view.findViewById<ViewGroup>(R.id.dialogContainer)
        // Runs before the dialog exists, so the customizer works on the inflated layout only.
        dialogBuilder.viewCustomizer?.invoke(container)

        val builder = android.app.AlertDialog.Builder(layoutInflater.context)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        // Transparent window background behind the dialog layout
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        // Both listeners capture this dialog, so callbacks and dismiss act on this instance.
        positiveButton.setOnClickListener { executePositiveCallback(dialog) }
        negativeButton.setOnClickListener { executeNegativeCallback(dialog) }

        dialog.setOnDismissListener { handleDismiss(it) }
        dialog.setOnShowListener { handleShow(it) }
        // Runs last, so it may replace the listeners above (e.g. its own dismiss listener).
        dialogBuilder.dismissAction?.invoke(dialog, dialog)

        return dialog
    }

    /**
     * The callback runs first, while the dialog is still showing; dismiss then fires the dismiss
     * callback.
     */
    private fun executePositiveCallback(dialog: AlertDialog) {
        dialogBuilder.positiveCallback?.invoke(dialog)
        dialog.dismiss()
    }

    private fun executeNegativeCallback(dialog: AlertDialog) {
        dialogBuilder.negativeCallback?.invoke(dialog)
        dialog.dismiss()
    }

    fun dismiss() {
        currentDialog?.dismiss()
    }

    fun dismissDialog() = dismiss()

    /**
     * Each call inflates a new view. currentDialog is set only after show() returns, so dismiss()
     * before that is a no-op.
     */
    fun show() {
        val dialog = createDialog()
        dialog.show()
        currentDialog = dialog
    }

    class Builder {
        /**
         * Shows on top of the dialog
         */
        var title: CharSequence? = null

        /**
         * Text of the positive button, the button is hidden when null
         */
        var positiveText: CharSequence? = null

        /**
         * Text of the negative button, the button is hidden when null
         */
        var negativeText: CharSequence? = null

        /**
         * Callback for dismiss state
         */
        var dismissCallback: (Dialog.() -> Unit)? = null

        /**
         * Callback for when the dialog is shown
         */
        var showCallback: (Dialog.() -> Unit)? = null

        /**
         * Callback for positive click
         * The dialog is dismissed afterwards
         */
        var positiveCallback: (DialogInterface.() -> Unit)? = null

        /**
         * Callback for negative click
         * The dialog is dismissed afterwards
         */
        var negativeCallback: (DialogInterface.() -> Unit)? = null

        /**
         * Customizes the dialog's container view
         */
        var viewCustomizer: (ViewGroup.() -> Unit)? = null

        /**
         * Configures the created dialog before it is shown: whether it can be cancelled, what
         * happens on dismissal
         */
        var dismissAction: (Dialog.(Dialog) -> Unit)? = null

        @JvmName("applyTitle")
        fun setTitle(title: CharSequence?) {
            this.title = title
        }

        fun setPositiveLabel(label: CharSequence?) {
            positiveText = label
        }

        fun setNegativeLabel(label: CharSequence?) {
            negativeText = label
        }

        fun setButtonText(label: CharSequence?) = setPositiveLabel(label)

        fun setPositiveAction(action: (DialogInterface) -> Unit) {
            positiveCallback = action
        }

        fun setOnButtonClick(action: (DialogInterface) -> Unit) = setPositiveAction(action)

        fun setNegativeAction(action: (DialogInterface) -> Unit) {
            negativeCallback = action
        }

        fun setDismissAction(action: (Dialog) -> Unit) {
            dismissAction = { action(it) }
        }

        /**
         * Replaces the content of the dialog's container view
         */
        fun setContent(content: (ViewGroup) -> Unit) {
            viewCustomizer = content
        }

        /**
         * Adds content after the content set so far
         */
        fun addContent(content: (ViewGroup) -> Unit) {
            val previous = viewCustomizer
            viewCustomizer = {
                previous?.invoke(this)
                content(this)
            }
        }
    }
}
