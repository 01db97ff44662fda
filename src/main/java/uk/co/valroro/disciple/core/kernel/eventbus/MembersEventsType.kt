/*
 * Gives the two kinds a MemberEvent can carry as its type.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

enum class MembersEventsType {
    ACCEPT, DECLINE
}
