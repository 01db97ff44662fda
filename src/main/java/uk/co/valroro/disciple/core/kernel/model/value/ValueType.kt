/*
 * Field value kinds with their string keys; getByName resolves a possibly null key to a constant.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class ValueType(val value: String) {
    LONG("long_text"),
    SHORT("short_text"),
    MULTIPLE("multiple_choice"),
    DATE("date"),
    NUMBER("number"),
    URL("url"),
    UNKNOWN("unknown");

    companion object {
        fun getByName(name: String?): ValueType {
            // Null or unmatched names fall back to UNKNOWN.
            var result: ValueType = UNKNOWN
            for (entity in values()) {
                if (entity.value == name)
                    result = entity
            }
            return result
        }


    }
}
