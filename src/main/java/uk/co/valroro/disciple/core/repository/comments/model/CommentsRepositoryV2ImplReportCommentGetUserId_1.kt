/*
 * Gets the id of a fetched comment's author as a Maybe.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Maybe
import io.reactivex.MaybeSource

import uk.co.valroro.disciple.core.service.comments.dto.CommentResponseDto

internal object CommentsRepositoryV2ImplReportCommentGetUserId_1 : (CommentResponseDto) -> MaybeSource<out String> {
/**
 * Because of the safe call, a missing author or id gives null, and Maybe.fromCallable then
 * completes empty without emitting.
 */
override fun invoke(dto: CommentResponseDto) = Maybe.fromCallable<String> { dto.comment.author?.id }
}
