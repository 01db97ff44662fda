/*
 * Passes an error to a subject as an ordinary item.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.subjects.PublishSubject

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_4(private val subject: PublishSubject<in Throwable>) : (Throwable) -> Unit {
/**
 * onNext is used instead of onError, so the subject does not terminate and can carry later errors.
 */
override fun invoke(p0: Throwable) {
    subject.onNext(p0)
}
}
