/*
 * For a given author id, blocks that user and then emits the captured report, or emits the report
 * at once when the id is blank.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.Single
import io.reactivex.SingleSource

import uk.co.valroro.disciple.core.kernel.model.entity.Report

internal class CommentsRepositoryV2ImplReportComment_1_1(private val report: Report, private val repository: CommentsRepositoryV2Impl) : (String) -> SingleSource<out Report> {
/**
 * andThen emits the report only after ignoreUser completes, so a failed ignore fails the whole
 * Single.
 */
override fun invoke(userId: String) = if (userId.isNotBlank()) {
    repository.friendRequestsRepository.ignoreUser(userId).andThen(Single.just(report))
} else Single.just(report)
}
