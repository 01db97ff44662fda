/*
 * Reduces a width and height by their greatest common divisor, found with Euclid's remainder loop,
 * so 1920 by 1080 gives "16:9".
 */
package uk.co.valroro.domain.livechat

class PlayerDimensions {
    fun formatAspectRatio(w: Int, h: Int): String {
        val d = gcd(w, h)
        return "${w / d}:${h / d}"
    }

    fun gcd(a: Int, b: Int): Int {
        var x = a
        var y = b
        while (y != 0) {
            val r = x % y
            x = y
            y = r
        }
        return x
    }
}
