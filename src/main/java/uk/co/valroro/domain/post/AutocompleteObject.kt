package uk.co.valroro.domain.post

/**
 * An entry completed into the comment text (such as a mention), kept by the text it inserted so it
 * can be found again when the text is edited.
 */
data class AutocompleteObject(val id: String, val text: String)
