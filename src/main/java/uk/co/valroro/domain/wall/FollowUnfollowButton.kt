/*
 * Holds a button's mode and optional label, compared by value.
 */
package uk.co.valroro.domain.wall

class FollowUnfollowButton(
    var mode: Mode,
    var label: String?,
) {

    enum class Mode {
        NONE,
        FOLLOW,
        UNFOLLOW
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUnfollowButton) return false

        if (mode != other.mode) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Both fields are var, so changing one while the object is in a hash set or is a map key
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }
}
