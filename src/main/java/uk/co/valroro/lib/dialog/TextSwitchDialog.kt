/*
 * A Manager built from a host fragment creates dialogs through a Builder whose default save label
 * is the platform's OK string. show turns the Builder into TextSwitchDialogFragment arguments and
 * shows it in the host's parent fragment manager, the same manager setOnItemSelected listens on.
 * The saved switches come back as a result under "<tag>-ACTION_ON_SAVE", which becomes a
 * TextSwitch.Group for the callback.
 */
package uk.co.valroro.lib.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener

/**
 * A dialog of on/off switches shown with TextSwitchDialogFragment under [tag]; the saved states come
 * back to the listener the Manager registered for the same tag.
 */
class TextSwitchDialog(
    private val tag: String,
    private val fragmentManager: FragmentManager,
    private val builder: Builder,
) {
    fun show() {
        val args = TextSwitchDialogFragment.Args(
            title = builder.title,
            actionButtonText = builder.positiveLabel ?: builder.defaultPositiveLabel,
            cancelButtonText = builder.negativeLabel,
        )
        TextSwitchDialogFragment.newInstance(args, builder.options).show(fragmentManager, tag)
    }

    /** Closes the dialog shown under this tag, if any. */
    fun dismiss() {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    class Builder(internal val defaultPositiveLabel: CharSequence) {
        var title: CharSequence? = null
        /** Text of the save button; the platform's "OK" when not set. */
        var positiveLabel: CharSequence? = null
        var negativeLabel: CharSequence? = null
        var options: List<TextSwitch> = emptyList()
    }

    class Manager(private val fragment: Fragment) {

        fun create(tag: String, body: (Builder) -> Unit): TextSwitchDialog {
            // The OK label is read here, while the fragment is attached, because getString needs
            // its context.
            val builder = Builder(fragment.getString(android.R.string.ok)).also(body)
            return TextSwitchDialog(tag, fragment.parentFragmentManager, builder)
        }

        /**
         * Registers [onSaved] for the dialog shown under [tag]; it gets the states of all switches
         * when the user saves.
         */
        fun setOnItemSelected(tag: String, onSaved: (TextSwitch.Group) -> Unit) {
            val requestKey = "$tag-ACTION_ON_SAVE"
            fragment.setFragmentResultListener(requestKey) { _, result: Bundle ->
                fragment.clearFragmentResult(requestKey)
                val items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelableArrayList(ON_SAVE_RESULT, TextSwitch::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelableArrayList<TextSwitch>(ON_SAVE_RESULT)
                }
                // A missing list gives an empty group, in which isChecked is false for every key.
                onSaved(TextSwitch.Group.of(items.orEmpty()))
            }
        }
    }

    companion object {
        /** The bundle key under which TextSwitchDialogFragment saves its items. */
        private const val ON_SAVE_RESULT = "ON_SAVE_RESULT"

        fun manager(fragment: Fragment) = Manager(fragment)
    }
}
