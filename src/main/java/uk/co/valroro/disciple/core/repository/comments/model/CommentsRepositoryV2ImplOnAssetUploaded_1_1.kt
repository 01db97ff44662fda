/*
 * Converts the comment returned after an upload into a CommentV2 and sets its badges before it is
 * returned.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

internal class CommentsRepositoryV2ImplOnAssetUploaded_1_1(private val repository: CommentsRepositoryV2Impl, private val isReply: Boolean) : (CommentResponseDto) -> CommentV2 {
/**
 * isReply is passed on to the converter; apply returns the converted comment itself after
 * setBadges has run on a list holding only it.
 */
override fun invoke(response: CommentResponseDto) = repository.commentsV2Converter.convertComment(response.comment, isReply).apply { repository.setBadges(listOf(this)) }
}
