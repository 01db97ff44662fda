/*
 * Parcelable definition of a custom user field, typed by ValueType.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import uk.co.valroro.disciple.core.kernel.model.value.ValueType

/**
 * By default a field is optional, public, unsearchable, off onboarding, and has no short title or
 * choices.
 */
@Parcelize
data class CustomUserField(
    val id: Int,
    val title: String,
    val shortTitle: String? = null,
    val valueType: ValueType,
    val mandatory: Boolean = false,
    val showOnOnboarding: Boolean = false,
    val public: Boolean = true,
    val searchable: Boolean = false,
    val choices: List<Choice>? = null
) : Parcelable
