package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment

fun Context.createThemedDialog(
    builder: MessageDialogBuilder.() -> Unit,
): ThemedDialog = ThemedDialog(this, prepareBuilder(builder))

fun Fragment.createFragmentThemedDialog(
    builder: MessageDialogBuilder.() -> Unit,
): ThemedDialog {
    // requireContext throws if the fragment is not attached.
    val dialogBuilder = prepareBuilder(builder)
    return ThemedDialog(
        requireContext(),
        dialogBuilder
    )
}

private fun prepareBuilder(builder: MessageDialogBuilder.() -> Unit): ThemedDialog.Builder {
    val dialogBuilder = ThemedDialog.Builder()
    val messageBuilder = MessageDialogBuilder(dialogBuilder)
    // The configuration block runs before setContent, but message is read only when content is
    // inflated, so the latest value is shown.
    messageBuilder.builder()

    dialogBuilder.setContent {
        val view = LayoutInflater.from(it.context)
            .inflate(R.layout.dialog_message, it, false) as TextView
        view.text = messageBuilder.message
        it.addView(view)
    }
    return dialogBuilder
}
