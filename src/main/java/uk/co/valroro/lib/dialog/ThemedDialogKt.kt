/*
 * Runs the configuration lambda on a fresh Builder, which it gets both as receiver and as
 * argument, then binds that builder to a context; nothing is shown until show.
 */
@file:JvmName("ThemedDialogKt")

package uk.co.valroro.lib.dialog

import android.content.Context
import androidx.fragment.app.Fragment

fun Context.createDialog(
    body: ThemedDialog.Builder.(ThemedDialog.Builder) -> Unit
): ThemedDialog {
    return ThemedDialog.Builder().apply { body(this) }.let { builder ->
        ThemedDialog(this, builder)
    }
}

fun Fragment.createFragmentDialog(
    body: ThemedDialog.Builder.(ThemedDialog.Builder) -> Unit
): ThemedDialog {
    return ThemedDialog.Builder().apply { body(this) }.let { builder ->
        ThemedDialog(requireContext(), builder)
    }
}
