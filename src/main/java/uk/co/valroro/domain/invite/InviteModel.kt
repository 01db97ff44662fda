/*
 * Immutable invite screen state holding a title and a share link; updates return new instances.
 */
package uk.co.valroro.domain.invite

import android.content.Context
import uk.co.valroro.disciple.R

data class InviteModel(
    val title: String = "",
    val link: String = ""
) {
    /**
     * Returns a new model whose title is the localized default string.
     */
    fun withLocalizedTitle(context: Context): InviteModel {
        return InviteModel(defaultTitle(context), title)
    }

    /**
     * Keeps the title; fetchUrl passes "" when the response carries no url.
     */
    fun withUrl(url: String): InviteModel {
        return copy(link = url)
    }

    companion object {
        fun defaultTitle(context: Context): String {
            return context.getString(R.string.C1)
        }
    }
}
