/*
 * Holds a friend request's id, mutable state and optional sender and receiver, parcelable between
 * Android components.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so state's current value is
 * carried.
 */
@Parcelize
data class FriendRequest (
    val id: Long,
    var state: String,
    val sender: Friend?,
    val receiver: Friend?
) : Parcelable
