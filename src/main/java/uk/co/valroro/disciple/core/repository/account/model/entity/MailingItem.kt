/*
 * One mailing-list entry, with an id, a name and a mutable opt-out flag.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity

data class MailingItem(val id: Int,
                       val name: String,
                       var optOut: Boolean)
