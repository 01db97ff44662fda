/*
 * Base analytics event; each instance gets a random UUID and its creation time unless a subclass
 * overrides them.
 */
package uk.co.valroro.feature.analytics

import java.util.UUID

abstract class Event {
    abstract val name: String

    open val id: String = UUID.randomUUID().toString()

    open val attributes: Map<String, String> = emptyMap()

    open val at: Long = System.currentTimeMillis()
}
