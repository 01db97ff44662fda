/*
 * Reads a counts message in two Gson passes: it parses the text to a tree, picks the counts
 * object, then binds that object to UserNotifications.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject

/**
 * Reads a "notification_counts" message, {"type": "notification_counts", "object": {counts}}.
 * The counts may also stand at the top level of the message; a count that is missing reads as 0.
 */
class UserNotificationsMapper @Inject constructor(private val gson: Gson) {

    fun map(json: String): UserNotifications {
        // A null result from Gson gives all-zero counts; malformed JSON throws Gson's syntax
        // exception to the caller.
        val root = gson.fromJson(json, JsonObject::class.java) ?: return UserNotifications()
        // When "object" is missing or is not an object, the root itself is read as the counts.
        val counts = root.get("object")?.takeIf { it.isJsonObject } ?: root
        return gson.fromJson(counts, UserNotifications::class.java) ?: UserNotifications()
    }
}
