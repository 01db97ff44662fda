/*
 * Inflates the track notes layout into a parent view group and fills its scrollable description.
 * It uses the given text when there is one; otherwise it joins the two parts, skipping any part
 * equal to "[]".
 */
package uk.co.valroro.ui

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import uk.co.valroro.disciple.R

internal class TrackNotesContentPopulator(private val text: String?, private val firstPart: String?, private val secondPart: String?) : Function1<ViewGroup, Unit> {
    override fun invoke(parentView: ViewGroup) {
        parentView.populateNotes()
    }

    private fun ViewGroup.populateNotes() {
        // Inflated with attachToRoot false so it can be added explicitly below once filled.
        val trackNotes = LayoutInflater.from(this.context).inflate(R.layout.track_notes, this, false)

        trackNotes.findViewById<TextView>(R.id.description).apply {
            movementMethod = ScrollingMovementMethod()
            // Non-null text wins, and the parts are assembled only when it is null.
            this@TrackNotesContentPopulator.text?.also { text = it }
                ?: run {
                    var description = ""
                    // For example, firstPart "a" with secondPart "[]" gives "a\n", because the
                    // newline follows the first part even when the second is skipped.
                    if (!TextUtils.equals(firstPart, "[]")) {
                        description += firstPart + "\n"
                    }
                    if (!TextUtils.equals(secondPart, "[]")) {
                        description += secondPart
                    }
                    text = description
                }
        }

        this.addView(trackNotes)
    }
}
