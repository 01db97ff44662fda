package uk.co.valroro.widgets.comment

/**
 * A user mentioned in a comment being edited, by user id (the ids the input keeps in
 * mentionedUserIds).
 */
typealias CommentMention = Long
