/*
 * The companion object itself serves as the shared ColorScheme, backed by one insertion-ordered
 * map of names to hex strings.
 */
package uk.co.valroro.feature.theme

interface ColorScheme {

    val colors: Map<String, String>

    companion object : ColorScheme {

        private val storedColors = LinkedHashMap<String, String>()

        override val colors: Map<String, String>
            get() = storedColors


        val colorMap
            get() = storedColors

        fun addColors(rawColors: Map<String, String>) {
            // A name that is already present gets its value replaced, and keeps its original
            // position in the map.
            storedColors.putAll(rawColors)
        }

    }

}
