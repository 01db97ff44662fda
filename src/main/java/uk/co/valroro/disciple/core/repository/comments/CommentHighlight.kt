/*
 * Groups CommentDto items around one highlighted comment, with cursors and counts for paging to
 * earlier or later comments.
 */
package uk.co.valroro.disciple.core.repository.comments

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.service.comments.dto.CommentDto

/**
 * The page cursors and counts are var, so they can change after construction; both counts start at
 * zero and the cursors at null.
 */
data class CommentHighlight(
    val highlighttId: String,
    val getRepliesId: String? = null,
    val timeStamp: DateTime?,
    val comments: MutableList<CommentDto> = mutableListOf(),
    var previousPage: String? = null,
    var previousPageCount: Int = 0,
    var nextPage: String? = null,
    var nextPageCount: Int = 0
)
