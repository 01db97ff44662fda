/*
 * Dialog button callback that dismisses whichever dialog it receives. One shared instance is
 * exposed through the companion for reuse.
 */
package uk.co.valroro.ui

import android.content.DialogInterface

internal class TrackNotesDismissListener : Function1<DialogInterface, Unit> {

    companion object {
        val dismissListener: TrackNotesDismissListener = TrackNotesDismissListener()
    }

    override fun invoke(dialog: DialogInterface) {
        dialog.dismissDialog()
    }

    private fun DialogInterface.dismissDialog() {
        this.dismiss()
    }
}
