/*
 * Builds an AtMentionWatcherImpl for an edit field from the mentions repository, app repository
 * and network it holds, then registers that watcher as an observer on the lifecycle of the view
 * tree containing rootView. The caller gets back the same instance the lifecycle observes.
 */
package uk.co.valroro.domain.mentions

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository
import uk.co.valroro.network.Network
import uk.co.valroro.view.EditTextSelectable

class AtMentionWatcherFactory(
    private val mentionsRepository: MentionsRepository,
    private val appRepository: AppRepository,
    private val network: Network
) {
    fun create(rootView: View, editText: EditTextSelectable, initialText: String?): AtMentionWatcher {
        // Throws IllegalArgumentException when neither rootView nor any ancestor has a lifecycle
        // owner, so create must be called once the view sits in an owner's tree.
        val lifecycleOwner = requireNotNull(rootView.findViewTreeLifecycleOwner())
        return AtMentionWatcherImpl(
            rootView,
            editText,
            mentionsRepository,
            appRepository,
            network,
            initialText
        ).also { lifecycleOwner.lifecycle.addObserver(it) }
    }
}
