/*
 * Builds and shows a TextItemDialogFragment under a tag, and listens for the item the user picks.
 * `Manager.create` fills a Builder's Args and items through a receiver lambda. `show` passes them
 * to `newInstance`, turning null items into an empty list. `listenForSelection` listens on a
 * request key built from the tag and reads a parcelable TextItem from the result bundle. For that
 * reason the tag given to `create` and the tag given to the listener must match.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener

class TextItemDialog(
    private val tag: String,
    private val fragmentManager: FragmentManager,
    private val builder: Builder
) {
    fun show() {
        builder.args.also {
            TextItemDialogFragment.newInstance(it, builder.items.orEmpty()).show(fragmentManager, tag)
        }
    }

    /** Closes the dialog shown under this tag, if any. */
    fun dismiss() {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    class Builder(internal val args: TextItemDialogFragment.Args) {
        var items: List<TextItem>? = null

        fun setTitle(title: CharSequence?) {
            args.title = title
        }

        fun setSubtitle(subtitle: CharSequence?) {
            args.subtitle = subtitle
        }

        fun title(title: CharSequence?) = setTitle(title)

        fun setCancelText(cancelText: CharSequence?) {
            args.cancelText = cancelText
        }

        /**
         * `JvmName` avoids a JVM signature clash with the setter generated for the `items`
         * property, which is also named `setItems`.
         */
        @JvmName("putItems")
        fun setItems(items: List<TextItem>?) {
            this.items = items
        }

        fun items(items: List<TextItem>?) = setItems(items)
    }

    class Manager(private val fragment: Fragment) {

        fun create(tag: String, builder: Builder.(Builder) -> Unit): TextItemDialog {
            val args = TextItemDialogFragment.Args()
            return TextItemDialog(
                tag = tag,
                fragmentManager = fragment.parentFragmentManager,
                builder = Builder(args).apply { builder(this) }
            )
        }

        fun onItemSelected(tag: String, onSelected: (TextItem) -> Unit) = listenForSelection(tag, onSelected)

        fun listenForSelection(tag: String, onSelected: (TextItem) -> Unit) {
            val requestKey = tag + "-ACTION_ON_SELECTED"
            // Clearing before registering drops any result already stored under the key. Clearing
            // inside the listener removes each result once it has been delivered.
            fragment.clearFragmentResult(requestKey)
            fragment.setFragmentResultListener(requestKey) { _, result: Bundle ->
                fragment.clearFragmentResult(requestKey)
                // From API 33 the typed `getParcelable` is used, and older versions fall back to
                // the deprecated form. If the entry is missing, `selected` is null and
                // `onSelected` is skipped.
                val selected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("ON_ITEM_SELECTED", TextItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelable<TextItem>("ON_ITEM_SELECTED")
                }
                selected?.also {
                    onSelected.invoke(it)
                }
            }
        }
    }

    companion object {
        fun managerFor(fragment: Fragment) = Manager(fragment)

        fun from(fragment: Fragment) = Manager(fragment)
    }
}
