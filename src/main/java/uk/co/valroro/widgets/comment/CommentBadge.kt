package uk.co.valroro.widgets.comment

import uk.co.valroro.disciple.core.kernel.model.value.Badge

/**
 * A badge shown next to a comment's author: the comment's own badges (CommentV2.badges).
 */
typealias CommentBadge = Badge
