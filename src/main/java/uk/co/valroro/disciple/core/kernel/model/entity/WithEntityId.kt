/*
 * Lets implementers expose a string id through one shared type.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

interface WithEntityId {
    val id: String
}
