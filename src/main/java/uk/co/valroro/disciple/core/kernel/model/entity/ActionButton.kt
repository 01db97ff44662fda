/*
 * Immutable button record; text, url and productName may each be null.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class ActionButton(val id: Int, val text: String?, val url: String?,
                        val secret: Boolean, val productName: String?)
