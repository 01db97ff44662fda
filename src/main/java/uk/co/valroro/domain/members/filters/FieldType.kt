/*
 * Lists the kinds of filter field, and Mapper turns lowercase type strings into them.
 */
package uk.co.valroro.domain.members.filters

enum class FieldType {
    NUMBER,
    LIST,
    STRING,
    BOOLEAN,
    HIDDEN;

    class Mapper() {
        /**
         * Null or unknown strings give null; "enum" maps to LIST.
         */
        fun parse(type: String?): FieldType? {
            return when (type) {
                "number" -> NUMBER
                "string" -> STRING
                "enum" -> LIST
                "boolean" -> BOOLEAN
                "hidden" -> HIDDEN
                else -> null
            }
        }
    }
}
