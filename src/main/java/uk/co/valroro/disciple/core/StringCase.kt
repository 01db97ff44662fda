/*
 * Converts camel-case identifiers to snake case in one pass over the characters.
 */
package uk.co.valroro.disciple.core

/**
 * "postBackground" gives "post_background": an underscore goes before each upper-case letter
 * (except a leading one), and the result is lower case. Text without capitals is only lower-cased.
 */
fun String.camelToSnakeCase(): String {
    val builder = StringBuilder(length + 4)
    forEachIndexed { index, char ->
        if (char.isUpperCase()) {
            // No underscore is added right after an existing one, so "post_Background" gives
            // "post_background".
            if (index > 0 && this[index - 1] != '_') builder.append('_')
            builder.append(char.lowercaseChar())
        } else {
            builder.append(char)
        }
    }
    return builder.toString()
}
