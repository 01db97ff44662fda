/*
 * Holds the matched prefix character and the text typed after it.
 */
package uk.co.valroro.lib.widget

data class AutoCompletionToken(val handle: Char, val constraint: CharSequence?)
