/*
 * Forwards each error as an ordinary onNext item, so this never completes the PublishSubject.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.subjects.PublishSubject

internal class CommentRepliesErrorForwarder(private val subject: PublishSubject<Throwable>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = subject.onNext(error)
}
