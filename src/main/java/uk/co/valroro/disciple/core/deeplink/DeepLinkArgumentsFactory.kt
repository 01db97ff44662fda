/*
 * Builds DeepLinkArguments from a raw link, a JSON root, a browser intent or push-notification
 * extras. Most entry points assemble a root JsonObject whose "dm" member holds the payload as a
 * serialized JSON string. They then pass it to create(JsonObject), the shared parser that reads
 * path, id, shareable and message back out. create(String) alone skips that parser and parses the
 * path directly.
 */
package uk.co.valroro.disciple.core.deeplink

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import javax.inject.Inject

class DeepLinkArgumentsFactory @Inject constructor() {


    fun create(deepLink: String): DeepLinkArguments {
        val root = JsonObject()
        val json = JsonPrimitive("""{"path_v2": "$deepLink"}""")
        root.add(JSON_ROOT_KEYS.first(), json)
        return DeepLinkArguments(
            DeepLinkPath.parse(deepLink),
            null,
            null,
            false,
            root
        )
    }

    fun create(jsonRoot: JsonObject): DeepLinkArguments {
        val json = jsonRoot.getStringAsJson(*JSON_ROOT_KEYS)
        // path_v2 wins over path when both are present. With no payload, the path is parsed from
        // null.
        val uri = if (json == null) null else json.getString(JSON_PATH_V2) ?: json.getString(JSON_PATH)
        // The message comes from the root, not from the nested payload, and shareable defaults to
        // false when absent.
        return DeepLinkArguments(
            path = DeepLinkPath.parse(uri),
            id = if (json == null) null else json.getString(JSON_ID),
            message = jsonRoot.getString(*MSG_KEYS),
            shareable = json?.getBoolean(JSON_SHAREABLE) ?: false,
            root = jsonRoot
        )
    }

    fun create(deepLink: String?, shareable: Boolean = false): DeepLinkArguments {
        val root = JsonObject()
        val deepLinkJson = JsonObject().apply {
            addProperty("path", deepLink)
            addProperty("shareable", shareable)
        }

        // Stored as a string under "dm", for example {"path":"/posts/1","shareable":true}, so it
        // goes through the same round trip as push data.
        root.addProperty(JSON_ROOT_KEYS[0], deepLinkJson.toString())
        return create(root)
    }

    fun create(message: String?, path: String): DeepLinkArguments {
        val root = JsonObject()
        root.addProperty(MSG_KEYS[0], message)

        val json = JsonObject().apply {
            addProperty("path", path)
        }

        root.addProperty(JSON_ROOT_KEYS[0], Gson().toJson(json))

        return create(root)
    }

    /**
     * Reconstruct DeepLinkArguments of an app invoked by a browser instance
     */
    fun findDeepLinkArguments(intent: Intent?, linkHost: String): DeepLinkArguments? {
        val host = intent?.data?.host
        val pathValue = intent?.data?.path
        val path = when {
            host == linkHost -> pathValue ?: ""                 // App started by link in website
            host.isNullOrEmpty() && pathValue.isNullOrEmpty() -> "" // App started manually
            else -> "/" + host + pathValue                   // App started by some other deep link
        }
        return if (!path.isBlank()) create(path, false) else null
    }

    /**
     * Restore DeepLinkArguments from a map of strings passed as extras by Android Push Notification Manager
     */
    fun fromPushNotification(bundle: Bundle): DeepLinkArguments {
        val root = JsonObject()

        // Only the known root and message keys are copied, as strings, and other extras are
        // ignored. An empty bundle yields arguments whose path is parsed from null.
        for (key: String in JSON_ROOT_KEYS) {
            if (bundle.containsKey(key)) {
                root.addProperty(
                    key, // Key of json property
                    bundle.getString(key) // Value of json property
                )
            }
        }

        for (key: String in MSG_KEYS) {
            if (bundle.containsKey(key)) {
                root.addProperty(
                    key, // Key of json property
                    bundle.getString(key) // Value of json property
                )
            }
        }

        return create(root)
    }

    companion object {
        const val JSON_PATH_V2 = "path_v2"
        const val JSON_PATH = "path"
        const val JSON_ID = "push_notification_id"
        const val JSON_SHAREABLE = "shareable"


        val JSON_ROOT_KEYS = arrayOf("dm", "data")
        val MSG_KEYS = arrayOf("message", "mp_message")
    }
}
