/*
 * Pairs a group with the user in one membership request, as built by GroupConverter.
 */
package uk.co.valroro.disciple.core.repository.groups.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group

data class GroupMembershipRequest(val group: Group,
                                  val user: Friend)
