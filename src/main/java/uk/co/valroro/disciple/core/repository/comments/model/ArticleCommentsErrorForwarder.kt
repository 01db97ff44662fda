/*
 * Pushes each received error into a PublishSubject with onNext, leaving the subject open for later
 * errors.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import io.reactivex.subjects.PublishSubject

internal class ArticleCommentsErrorForwarder(private val subject: PublishSubject<Throwable>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = subject.onNext(error)
}
