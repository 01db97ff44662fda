/*
 * Relationship states between users, each with its string key; getByName turns a key back into a
 * constant.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class Relationship(val value: String) {
    SELF("self"),
    FRIEND("friend"),
    OUTGOING_FRIEND_REQUEST("outgoing_friend_request"),
    INCOMING_FRIEND_REQUEST("incoming_friend_request"),
    NO_RELATION("no_relation");

    companion object {
        fun getByName(name: String?): Relationship {
            // Null or unmatched names fall back to SELF, not NO_RELATION.
            var result: Relationship = SELF
            for (entity in values()) {
                if (entity.value == name)
                    result = entity
            }
            return result
        }
    }
}
