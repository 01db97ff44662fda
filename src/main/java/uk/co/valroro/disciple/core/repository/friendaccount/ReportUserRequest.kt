/*
 * Input to reportUser, holding the target user id, the report reason and a block flag.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

data class ReportUserRequest(val userId: String, val reason: String, val block: Boolean)
