package uk.co.valroro.domain.post

/**
 * The mentions a comment is posted with: the same suggestions the comment list hands over.
 */
typealias CommentMentionInfo = MentionSuggestion
