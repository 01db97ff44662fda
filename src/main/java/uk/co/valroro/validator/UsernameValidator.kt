/*
 * Classifies a trimmed username as too short, too long, unchanged from initialName or valid. It
 * reports exactly one of these outcomes to the callback and returns true only when the name is
 * valid.
 */
package uk.co.valroro.validator

data class UsernameValidator(private val initialName: String?,
                             private val maxLenght: Int,
                             private val callback: Callback) {
    interface Callback {
        fun onUnchanged()
        fun onTooShort()
        fun onTooLong()
        fun onValid()
        /**
         * The companion is a Callback that does nothing, usable wherever a listener is required
         * but no reaction is needed.
         */
        companion object : Callback {
            override fun onTooLong() { /* no op */ }
            override fun onTooShort() { /* no op */ }
            override fun onValid() { /* no op */ }
            override fun onUnchanged() { /* no op */ }
        }
    }

    fun validate(username: String?, treatSameAsUnchanged: Boolean = true): Boolean {
        val name = username?.trim()
        return when {
            // Null, or fewer than 3 characters after trimming, fails first. For example, " ab " is
            // too short.
            name == null || name.isEmpty() || name.length < 3 -> {
                callback.onTooShort()
                false
            }
            name.length > maxLenght -> {
                callback.onTooLong()
                false
            }
            // The comparison happens after trimming, so " bob" matches an initialName of "bob" and
            // reports unchanged. Passing false for treatSameAsUnchanged accepts it as valid
            // instead.
            treatSameAsUnchanged && initialName != null && initialName == name -> {
                callback.onUnchanged()
                false
            }
            else -> {
                callback.onValid()
                true
            }
        }
    }
}
