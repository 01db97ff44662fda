@file:JvmName("ThemedDialogKt")

package uk.co.valroro.lib.dialog

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Only configures the dialog; nothing appears until show() is called.
 */
fun Context.createThemedDialog(
    body: ThemedDialog.Builder.() -> Unit
): ThemedDialog {
    return ThemedDialog.Builder().apply { body() }.let { builder ->
        ThemedDialog(this, builder)
    }
}

/**
 * requireContext() throws if the fragment is not attached at call time.
 */
fun Fragment.createFragmentThemedDialog(
    body: ThemedDialog.Builder.() -> Unit
): ThemedDialog {
    return ThemedDialog.Builder().apply { body() }.let { builder ->
        ThemedDialog(requireContext(), builder)
    }
}
