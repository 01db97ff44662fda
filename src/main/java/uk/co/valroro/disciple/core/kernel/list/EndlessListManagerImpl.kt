/*
 * Keeps a paged list's state in memory: a BehaviorSubject that starts as NotReady with no items
 * and replays the latest state to new subscribers, a PublishSubject that emits only to current
 * subscribers, and the next-page token.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EndlessListManagerImpl<T: WithEntityId>(
        private var nextPage: String? = null,
        private val publishList: PublishSubject<EndlessList<T>> = PublishSubject.create(),
        private val list: BehaviorSubject<EndlessList<T>> = BehaviorSubject
                .createDefault(EndlessList.NotReady(emptyList<T>()))
) : EndlessListManager<T> {
    /**
     * Exposes the subject itself, so callers emit new states through it.
     */
    override fun getList(): BehaviorSubject<EndlessList<T>> = list

    override fun getNextPage(): String? = nextPage

    override fun getPublishList(): PublishSubject<EndlessList<T>> = publishList
    override fun setNextPage(nextPage: String?) {
        this.nextPage = nextPage
    }
}
