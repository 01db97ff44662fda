/*
 * Contract for a component bound to a lifecycle owner and view model, then released.
 */
package uk.co.valroro.kernel

import androidx.lifecycle.LifecycleOwner

interface Widget<VM> {

    val vm: VM?

    fun bind(owner: LifecycleOwner, vm: VM)

    fun release()
}
