/*
 * ViewModel that loads the filter schema when the data source has no filters and otherwise resets
 * them. It passes itself as the MessagePipe to loadSchema, and it disposes the load when cleared.
 */
package uk.co.valroro.domain.members.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

@HiltViewModel
class FiltersActivityVM @Inject constructor(private val dataSource: FiltersDataSource) : ViewModel(),
    MessagePipe {
    private val messageLiveData = MutableLiveData<MessagePipe.Message>()

    /**
     * Starts already disposed, so onCleared can dispose it even if no load ever began.
     */
    private var disposable: Disposable = Disposables.disposed()

    override val message: MutableLiveData<MessagePipe.Message> get() = messageLiveData

    fun refresh() = if (!dataSource.hasFilters()) subscribe() else dataSource.resetAll()

    override fun onCleared() = disposable.dispose()

    /**
     * Replaces the stored handle without disposing the earlier one.
     */
    private fun subscribe() {
        disposable = dataSource.loadSchema(this)
    }
}
