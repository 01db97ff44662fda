/*
 * Parcelable id-label pair; CustomUserField holds a nullable list of these.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Choice(
    val id: Int,
    val label: String
) : Parcelable
