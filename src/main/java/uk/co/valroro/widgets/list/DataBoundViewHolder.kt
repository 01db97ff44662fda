package uk.co.valroro.widgets.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * Each holder has its own lifecycle: INITIALIZED when built, CREATED on create, STARTED on first
 * attach, RESUMED on later attaches, DESTROYED on destroy.
 */
open class DataBoundViewHolder(root: View) : RecyclerView.ViewHolder(root), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var resumePending = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun start() {
        // Only a holder that was stopped before reaches RESUMED. A first attach stays at STARTED.
        if (resumePending) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    fun create() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun destroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    // a stopped holder goes to RESUMED on its next start
    fun stop() {
        // Views are detached after the list released its holders (onDestroyView drops the
        // adapter): a destroyed lifecycle stays destroyed (lifecycle 2.6+ refuses to leave it).
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        resumePending = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }
}
