/*
 * Receives hashtag and mention taps and expand requests from ParagraphWidgetVM.
 */
package uk.co.valroro.widgets.paragraph

interface ParagraphController {
    fun onHashTag(hashTag: String)
    fun onMention(userId: Long)
    fun onExpandRequested()
}
