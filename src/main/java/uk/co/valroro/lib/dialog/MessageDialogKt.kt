/*
 * Entry points that run a caller's block on a new MessageDialogBuilder and turn the wrapped
 * ThemedDialog.Builder into a ThemedDialog. The Context, Fragment and first-argument forms all
 * reach prepareBuilder. The content view added there shows the message and then the custom views.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

fun Context.createThemedDialog(
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog = ThemedDialog(this, prepareBuilder(builder))

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.createFragmentThemedDialog(
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog {
    val dialogBuilder = prepareBuilder(builder)
    return ThemedDialog(
        requireContext(),
        dialogBuilder
    )
}

/**
 * The same dialogs with the context or fragment as the first argument.
 */
@JvmName("createThemedDialogFor")
fun createThemedDialog(
    context: Context,
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog = context.createThemedDialog(builder)

@JvmName("createFragmentThemedDialogFor")
fun createFragmentThemedDialog(
    fragment: Fragment,
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog = fragment.createFragmentThemedDialog(builder)

fun Context.buildThemedDialog(
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog = createThemedDialog(builder)

/**
 * Takes a block without a receiver, for callers that cannot write receiver lambdas; the block gets
 * the builder as its argument.
 */
fun buildThemedDialog(
    context: Context,
    builder: (MessageDialogBuilder) -> Unit,
): ThemedDialog = context.createThemedDialog { builder(it) }

fun Fragment.messageDialog(
    builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit,
): ThemedDialog = createFragmentThemedDialog(builder)

private fun prepareBuilder(builder: MessageDialogBuilder.(MessageDialogBuilder) -> Unit): ThemedDialog.Builder {
    val dialogBuilder = ThemedDialog.Builder()
    val messageBuilder = MessageDialogBuilder(dialogBuilder)
    // The same object is both receiver and argument of the block, which runs now, before the
    // content is set.
    messageBuilder.builder(messageBuilder)

    dialogBuilder.setContent {
        val view = LayoutInflater.from(it.context)
            .inflate(R.layout.dialog_message, it, false) as TextView
        view.text = messageBuilder.message
        // Only null hides the message; an empty string still leaves the view shown.
        view.isVisible = messageBuilder.message != null
        it.addView(view)
        messageBuilder.customView?.invoke(it)
    }
    return dialogBuilder
}
