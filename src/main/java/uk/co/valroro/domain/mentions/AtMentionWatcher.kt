package uk.co.valroro.domain.mentions

/**
 * Watches an edit field for mentions; listeners receive String updates.
 */
interface AtMentionWatcher {
    fun addListener(listener: (String) -> Unit)
    fun removeListener(listener: (String) -> Unit)
    fun getMentionText(): String
    fun reset()
}
