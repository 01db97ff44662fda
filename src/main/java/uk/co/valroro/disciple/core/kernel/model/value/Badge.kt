/*
 * Holds a parcelable badge whose fields all have defaults, mostly null, and reads its SVG URL from
 * the nested icon.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Badge(
    val iconUrl: BadgeIcon? = null,
    val name: String? = null,
    val description: String? = null,
    val position: Int? = 0,
    val key: String? = null,
    val id: String? = null
) : Parcelable {
    /**
     * Yields null when no icon is set.
     */
    fun getSvgUrl() = iconUrl?.original
}
