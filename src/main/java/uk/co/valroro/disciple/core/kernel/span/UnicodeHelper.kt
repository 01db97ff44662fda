package uk.co.valroro.disciple.core.kernel.span

import java.text.Normalizer

class UnicodeHelper {

    companion object {
        val UNICODE_FLAGS_START = 127462
        val UNICODE_FLAGS_END = 127487
        val ZERO_WIDTH_JOINER = 8205
        val UNICODE_WHITE_FLAG = 127987
    }

    /**
     * Regional indicator symbols, the letters that pair up to form country flags.
     */
    private fun isFlag(codePoint: Int): Boolean {
        return codePoint in (UNICODE_FLAGS_START)..UNICODE_FLAGS_END
    }

    /**
     * This method will calculate the index shift each emoji needs.
     * It takes into account up to two surrogate pairs and the joiner symbol in between.
     */
    fun getTextSizeOffset(text: String) : List<Int> {
        val offsets = mutableListOf<Int>()
        var i = 0
        while (i < text.length) {
            // Indexes are UTF-16 char positions, so a code point above the basic plane advances by
            // two.
            val codePoint = text.codePointAt(i);
            var charCount = Character.charCount(codePoint)

            if (isFlag(codePoint)) {
                // Countries flags consist of a surrogate pair - two code points
                charCount += 2
            } else if (codePoint == UNICODE_WHITE_FLAG) {
                // The white flag is a special case - 2 code points but not a surrogate pair.
                charCount += 1
            }

            // Take the joiner
            val nextIndex = i + charCount
            // Zero stands in for "no next code point" and never equals the joiner.
            val nextCodePoint = if (nextIndex < text.length) text.codePointAt(nextIndex) else 0
            if (nextCodePoint == ZERO_WIDTH_JOINER) {
                // Take the next characters - typically a surrogate pair but can be a regular code point if it's not an emoji
                val indexAfterJoiner = nextIndex + 1
                // A joiner at the very end of the text is not counted, so the entry covers only
                // the emoji before it.
                if (indexAfterJoiner < text.length) {
                    val codePointAfterJoiner = text.codePointAt(indexAfterJoiner)
                    charCount += 1
                    charCount += Character.charCount(codePointAfterJoiner)
                }
            }

            // Each entry is the extra chars beyond one, e.g. a flag of two regional indicators is
            // 4 chars, giving 3.
            offsets.add(charCount - 1)
            i += charCount
        }

        return offsets
    }

    /**
     * Normalize Unicode characters to get "é" as one character rather than "e" + combining accent.
     */
    fun normalize(text: String) : String {
        // NFC may change the string length, so offsets should come from the normalized text.
        return Normalizer.normalize(text, Normalizer.Form.NFC)
    }
}
