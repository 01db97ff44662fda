/*
 * Configures a ThemedDialog builder for a notes dialog, taking the title and button label from
 * resources. It hands the three text fields to a content populator and dismisses the dialog on
 * button click. context is lateinit and must be assigned before invoke runs.
 */
package uk.co.valroro.ui

import android.content.Context
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.dialog.ThemedDialog

internal class TrackNotesBuilderConfigurer : Function1<ThemedDialog.Builder, Unit> {
    lateinit var context: Context
    var text: String? = null
    var firstPart: String? = null
    var secondPart: String? = null

    override fun invoke(builder: ThemedDialog.Builder) {
        builder.configureBuilder()
    }

    private fun ThemedDialog.Builder.configureBuilder() {
        this.setTitle(context.getString(R.string.notes))
        this.setButtonText(context.getString(uk.co.valroro.lib.dialog.R.string.buttonLabel))
        this.setContent(TrackNotesContentPopulator(text, firstPart, secondPart))
        this.setOnButtonClick(TrackNotesDismissListener.dismissListener)
    }
}
