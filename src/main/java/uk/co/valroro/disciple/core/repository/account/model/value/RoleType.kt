/*
 * Maps role names received as strings to a fixed set of roles.
 */
package uk.co.valroro.disciple.core.repository.account.model.value

enum class RoleType(val value: String) {
    ANONYMOUS("anonymous"),
    USER("user"),
    CONTRIBUTOR("contributor"),
    ARTIST("artist"),
    MANAGER("manager"),
    MODERATOR("moderator"),
    ADMINISTRATOR("administrator");

    companion object {
        fun getByName(roleName: String?): RoleType {
            var role = ANONYMOUS

            // Scans every value, so getByName("moderator") gives MODERATOR, while null or an
            // unmatched name leaves ANONYMOUS.
            values().forEach { type ->
                if (type.value == roleName) {
                    role = type
                }
            }

            return role
        }
    }
}
