/*
 * Fixed set of feed component kinds, with no data attached.
 */
package uk.co.valroro.widgets.wall

enum class FeedComponents {
    AUTHOR,
    PARAGRAPH,
    PROCESSING,
    LINKS,
    POLL,
    BUTTON,
    IMAGE_LIST,
    SOCIAL_ACTIONS,
    STICKER,
    NO_COMMENT_ALLOWED,
    SCHEDULED,
    ATTACHMENT
}
