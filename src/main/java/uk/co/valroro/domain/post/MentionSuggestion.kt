package uk.co.valroro.domain.post

/**
 * A member picked from the @-mention suggestions while writing a comment: who is mentioned and the
 * name inserted in the text.
 */
data class MentionSuggestion(val userId: Long, val displayName: String)
