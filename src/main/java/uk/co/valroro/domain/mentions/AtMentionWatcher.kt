package uk.co.valroro.domain.mentions

/**
 * Watches an edit field for mentions; listeners receive the id of each user mentioned.
 */
interface AtMentionWatcher {
    fun addListener(listener: (Long) -> Unit)
    fun setOnMentionAdded(listener: (Long) -> Unit)
    val mentionText: String?
    fun reset()
    fun clearSuggestions()
}
