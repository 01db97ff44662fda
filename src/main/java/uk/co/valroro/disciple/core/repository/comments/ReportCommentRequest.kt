/*
 * Holds one comment report: its reason, target id and whether to block.
 */
package uk.co.valroro.disciple.core.repository.comments

class ReportCommentRequest(
    val reason: String,
    val commentId: String,
    val block: Boolean
)
