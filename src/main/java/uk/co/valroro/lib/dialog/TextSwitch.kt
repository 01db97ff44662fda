/*
 * Holds one switch's key, label and state, a map of states by key for the saved result, and the
 * DiffUtil callback that matches rows by key and redraws them when any field differs.
 */
package uk.co.valroro.lib.dialog

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One on/off option of a TextSwitchDialog: its [key], the [text] shown beside the switch and
 * whether it is on ([state]).
 */
@Parcelize
data class TextSwitch(
    val key: String,
    val text: CharSequence,
    val state: Boolean = false,
) : Parcelable {

    /**
     * Derived from key and excluded from the parcel, so only the constructor fields are written.
     */
    @IgnoredOnParcel
    val id: String get() = key

    /**
     * The saved choice of a switch dialog: the state of each switch by key. A key that is not in
     * the group counts as off.
     */
    @Parcelize
    data class Group(val states: Map<String, Boolean>) : Parcelable {
        fun isChecked(key: String): Boolean = states[key] ?: false

        companion object {
            /**
             * If two items share a key, associate keeps the state of the last one.
             */
            fun of(items: List<TextSwitch>): Group = Group(items.associate { it.key to it.state })
        }
    }

    object ItemCallback : DiffUtil.ItemCallback<TextSwitch>() {
        override fun areItemsTheSame(oldItem: TextSwitch, newItem: TextSwitch): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: TextSwitch, newItem: TextSwitch): Boolean = oldItem == newItem
    }
}
