/*
 * Parcelable pair of agreed policy versions; only termsConditionsVersion can be reassigned.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AgreedLegal(
        val privacyPolicyVersion: Int,
        var termsConditionsVersion: Int
) : Parcelable
