/*
 * Names the two header kinds, request and members, as constants.
 */
package uk.co.valroro.domain.members.list

enum class MemberListEntryHeader {
    REQUEST_HEADER,
    MEMBERS_HEADER
}
