/*
 * Parses membership type strings into enum constants without regard to letter case.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class MembershipType(val value: String) {
    MANDATORY("Mandatory"),
    PUBLIC("Public"),
    PRIVATE("Private"),
    SECRET("Secret"),
    COURSE("Course");

    companion object {
        /**
         * Returns null when nothing matches, so "public" gives PUBLIC but "open" gives null.
         */
        fun fromName(v: String): MembershipType? {
            return values().find { it.value.equals(v, true) }
        }
    }
}
