/*
 * Wraps the one non-null original string that Badge returns as its SVG URL, as a Parcelable.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeIcon(
    val original: String
) : Parcelable
