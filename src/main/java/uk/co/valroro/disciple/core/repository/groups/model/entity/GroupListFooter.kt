/*
 * A single-value enum naming the group list footer.
 */
package uk.co.valroro.disciple.core.repository.groups.model.entity

enum class GroupListFooter { GROUP_FOOTER }
