/*
 * Holds the loaded search filter list for member search. It fetches the list from the members
 * repository, maps each response entry through the mapper, and publishes each replacement list to
 * liveFilters. Methods that change one particular filter first run deferSchemaIfNeeded, so a call
 * made before any schema has loaded fetches it and applies the change when that completes. The
 * counting and reset methods only iterate the in-memory list, so they see nothing until setFilters
 * has run.
 */
package uk.co.valroro.domain.members.filters

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Singleton
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.disciple.core.repository.members.MembersRepository

@Singleton
class FiltersDataSource(
    private val repository: MembersRepository,
    private val mapper: FilterSource.Mapper
) {

    val filters = mutableListOf<FilterSource>()

    val liveFilters = MutableLiveData<List<FilterSource>>()

    fun hasPendingChanges(): Boolean {
        return filters.any { filter -> filter.hasChanges() }
    }

    fun loadSchema(messagePipe: MessagePipe): Disposable {
        // Errors go to the message pipe, not back to the caller; disposing the returned Disposable
        // is the caller's job.
        return fetchSearchFilters().subscribe({ filters ->
            setFilters(filters)
        }, { error ->
            messagePipe.onError(error)
        })
    }

    fun hasSelectedFilters(): Boolean {
        return filters.any { it.hasActiveField() }
    }

    /**
     * Saves current values as initial values for all fields in all the loaded filters
     */
    fun resetAll() {
        filters.forEach { filter ->
            filter.saveInitialValues()
        }
    }

    fun clearSelections() {
        filters.forEach { it.resetFields() }
    }

    fun clearAllValues() {
        this.filters.forEach { it.restoreInitialValues() }
    }

    fun countSelectedFilters(): Int {
        return filters.filter { it.hasActiveField() }.size
    }

    fun setFieldValue(fieldId: String, fieldValue: String) =
        deferSchemaIfNeeded().doOnComplete {
            // This matches on label, not id. If no label equals fieldId, nothing changes but the
            // Completable still completes.
            filters.find { it.label == fieldId }?.setAllValues(fieldValue)
        }

    fun setGroupAdmin(groupKey: String) = deferSchemaIfNeeded().doOnComplete {
        filters.find { it.isGm() }?.let { filter ->
            filter.setGroupKey(groupKey)?.setFieldValue("group_admin", true)
        }
    }

    fun selectGroup(groupKey: String) = deferSchemaIfNeeded().doOnComplete {
        filters.find { it.isGm() }?.setGroupKey(groupKey)
    }

    fun setNewToCommunity() = deferSchemaIfNeeded().doOnComplete {
        filters.find { it.isNtc() }?.setFieldValue("new_to_community", true)
    }

    fun setNewToGroup(groupKey: String) = deferSchemaIfNeeded().doOnComplete {
        filters.find { it.isGm() }?.let { filter ->
            filter.setGroupKey(groupKey)?.setFieldValue("new_to_group", true)
        }
    }

    // Will try to load the schema if not available, that's why it's a dependant completable
    private fun deferSchemaIfNeeded(): Completable {
        // Deferring makes the emptiness check run on each subscribe rather than when the
        // Completable is built, so a schema loaded in between is reused, not fetched again.
        return Completable.defer {
            if (hasFilters()) {
                Completable.complete()
            } else {
                // A fetch error becomes an error from the Completable, so the caller's
                // doOnComplete action is skipped.
                fetchSearchFilters()
                    .doOnSuccess { setFilters(it) }
                    .ignoreElement()
            }
        }
    }

    private fun fetchSearchFilters(): Single<List<FilterSource>> {
        return repository.getSearchFilters().map { response ->
            response.filters.map { filter -> mapper.map(filter) }
        }
    }

    fun hasFilters(): Boolean {
        return filters.size > 0
    }

    fun setFilters(filters: List<FilterSource>) {
        this.filters.clear()
        this.filters.addAll(filters)
        // The list passed in goes to liveFilters, not the internal mutable list. Setting value
        // directly needs the main thread.
        liveFilters.value = filters
    }
}
