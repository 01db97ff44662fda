/*
 * Membership states keyed by string; fromName returns null, not a default, when nothing matches.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class UserMembership(val value: String) {
    MEMBER("member"),
    REQUESTED("requested"),
    NOT_MEMBER("not_member");

    companion object {
        fun fromName(v: String): UserMembership? = values().firstOrNull { it.value == v }
    }
}
