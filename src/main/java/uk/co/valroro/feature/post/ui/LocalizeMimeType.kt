/*
 * Turns a MIME type into one of three localized labels: spreadsheet, presentation or generic
 * document.
 */
package uk.co.valroro.feature.post.ui

import android.content.Context
import uk.co.valroro.feature.post.R

internal object LocalizeMimeType {

    private val spreadsheetTypes = setOf(
        "text/csv",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-excel"
    )

    private val presentationTypes = setOf(
        "application/vnd.oasis.opendocument.presentation",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    /**
     * This is an extension, so callers enter with(LocalizeMimeType) to use it. Matching is exact
     * and case-sensitive: "text/csv" gives the spreadsheet label, while "text/CSV" or any unlisted
     * type falls back to the generic document label.
     */
    fun String.localize(context: Context): CharSequence =
        context.getString(
            when (this) {
                in spreadsheetTypes -> R.string.post_files_spreadsheet_document
                in presentationTypes -> R.string.post_files_presentation_document
                else -> R.string.post_files_document
            }
        )
}
