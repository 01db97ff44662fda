/*
 * Bundles a list of Badge values into one Parcelable object.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgesResponse(
    val badges: List<Badge>
) : Parcelable
