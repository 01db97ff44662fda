/*
 * Builds themed dialogs, shows them at once and returns them so callers can dismiss or inspect
 * them. showInfoDialog wraps optional DialogInterface listeners around the positive and negative
 * actions. showReportDialog inflates a form with a message, a hinted text field and a checkbox,
 * and hands their values to the caller's callback when the positive button is pressed.
 */
package uk.co.valroro.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.buildThemedDialog
import uk.co.valroro.lib.dialog.createThemedDialog

object DialogHelper {

@JvmStatic
fun showInfoDialog(
    context: Context,
    title: String? = null,
    message: CharSequence,
    positiveLabel: String? = null,
    negativeLabel: String? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null
): ThemedDialog {
    val dialog = context.createThemedDialog {
        setTitle(title)
        setMessage(message)
        setPositiveLabel(positiveLabel)
        // A null negative label falls back to the library's string resource, so the negative
        // button is labelled even when the caller omits it.
        setNegativeLabel(negativeLabel ?: context.getString(uk.co.valroro.lib.dialog.R.string.a))
        // Listeners receive the standard DialogInterface button constants, so existing
        // OnClickListener code can tell the buttons apart; a null listener makes the click do
        // nothing here.
        setPositiveAction { dialog -> positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
        setNegativeAction { dialog -> negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
    }

    dialog.show()
    return dialog
}

@JvmStatic
fun showReportDialog(
    context: Context,
    title: String?,
    message: CharSequence,
    hint: String,
    onReportClicked: (contactEmail: String, shareLog: Boolean) -> Unit
): ThemedDialog {
    val dialog = context.buildThemedDialog {
        setTitle(title)
        setPositiveLabel(context.getString(R.string.E4))
        setNegativeLabel(context.getString(R.string.q))
        setCustomView {
            val view = LayoutInflater.from(it.context).inflate(R.layout.B, it, false)
            (view.findViewById<TextView>(R.id.r7)).setText(message)
            val editText = view.findViewById<TextView>(R.id.a3)
            editText.hint = hint
            val checkbox = view.findViewById<CheckBox>(R.id.b1)
            // The action is registered inside the custom-view block so it can capture the inflated
            // field and checkbox; their values are read at click time, not when the dialog is
            // built.
            setPositiveAction { onReportClicked(editText.text.toString(), checkbox.isChecked) }
            it.addView(view)
        }
    }

    dialog.show()
    return dialog
}
}
