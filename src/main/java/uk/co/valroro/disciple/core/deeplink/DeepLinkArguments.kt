/*
 * Holds a parsed deep link with its push extras and raw JSON, and derives the request type and
 * params from the path.
 */
package uk.co.valroro.disciple.core.deeplink

import com.google.gson.JsonObject

data class DeepLinkArguments(
    val path: DeepLinkPath,
    val id: String? = null,
    val message: String? = null,
    val shareable: Boolean = false,
    val root: JsonObject
) {
    /**
     * Declared before params because params is built from type, and Kotlin runs property
     * initializers in declaration order.
     */
    val type = DeepLinkRequestType.create(path)
    val params = DeepLinkParams.create(type, path)
}
