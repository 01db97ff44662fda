/*
 * Equality and hash use only open, so two infos that differ only in height compare equal.
 */
package uk.co.valroro.keyboard

data class KeyboardInfo(val open: Boolean, val height: Int) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other?.javaClass != KeyboardInfo::class.java) false
        else open == (other as KeyboardInfo).open
    }

    override fun hashCode(): Int = open.hashCode()
}
