/*
 * Wraps an email address string in a value type with data-class equality.
 */
package uk.co.valroro.disciple.core.repository.settings.model.value

data class Email(val email: String)
