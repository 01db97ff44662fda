package uk.co.valroro.feature.image.ui

data class Ratio(
    val widthAspect: Int,
    val heightAspect: Int
) {
    /**
     * Scales both ratios to a common height and compares widths. For 4:3 vs 16:9 the common height
     * is 9, giving 12 vs 16, so the result is negative.
     */
    fun compareAspect(other: Ratio): Int {
        // Lowest common multiple of both height aspects
        val commonHeightAspect = multiplyDivide(
            heightAspect,
            other.heightAspect,
            gcdOf(heightAspect, other.heightAspect)
        )
        val multiplier = commonHeightAspect / heightAspect
        val otherMultiplier = commonHeightAspect / other.heightAspect
        return (widthAspect * multiplier).compareTo(other.widthAspect * otherMultiplier)
    }

    companion object {
        /**
         * Creates a reduced version of the ratio by reducing it by the gcd
         *
         * ie. 2:4 becomes 1:2
         */
        fun createReduced(widthAspect: Int, heightAspect: Int): Ratio {
            val gcd = gcdOf(widthAspect, heightAspect)
            // gcd is 0 only when both inputs are 0, which yields 1:1.
            return if (gcd == 0) {
                Ratio(1, 1)
            } else {
                Ratio(widthAspect / gcd, heightAspect / gcd)
            }
        }

        /**
         * Finds the greatest common divisor of the two Ints
         */
        private fun gcdOf(value1: Int, value2: Int): Int {
            var i: Int = value1
            var j: Int = value2

            while (j != 0) {
                val temp = j
                j = i % j
                i = temp
            }

            return i
        }

        /**
         * Multiplies the first two values and divides the result by the third
         */
        private fun multiplyDivide(value1: Int, value2: Int, value3: Int): Int =
            value1 * value2 / value3
    }
}
