/*
 * User roles keyed by string; fromName gives null for unmatched names.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class UserRole(val value: String) {
    USER("user"),
    ADMIN("admin");

    companion object {
        fun fromName(v: String): UserRole? = values().firstOrNull { it.value == v }
    }
}
