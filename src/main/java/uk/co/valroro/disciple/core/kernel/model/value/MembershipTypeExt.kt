/*
 * Gives each membership type a string resource id for display; the exhaustive when fails
 * compilation if a constant is added without a case.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import androidx.annotation.StringRes

import uk.co.valroro.disciple.R

@StringRes fun MembershipType.localizedValue(): Int {
    return when (this) {
        MembershipType.MANDATORY -> R.string.W2
        MembershipType.PUBLIC -> R.string.Y2
        MembershipType.PRIVATE -> R.string.X2
        MembershipType.SECRET -> R.string.Z2
        MembershipType.COURSE -> R.string.U2
    }
}
