package uk.co.valroro.disciple.core.kernel.model.value

enum class LayoutType(val value:  String = "") {
    CLASSIC("classic"),
    IMMERSIVE("immersive");

    companion object {
        /**
         * Returns [LayoutType] instance with given value [v] only if
         * such instance exists otherwise `NULL`
         */
        fun fromName(v: String): LayoutType? {
            var layoutType: LayoutType? = null

            // Matching is exact and case-sensitive; the first enum entry whose value equals v
            // wins, and unknown or empty input gives null.
            value@ for (type in LayoutType.values()) {
                if (type.value == v) {
                    layoutType = type
                    break@value
                }
            }

            return layoutType
        }
    }
}
