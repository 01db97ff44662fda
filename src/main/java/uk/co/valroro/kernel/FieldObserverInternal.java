/*
 * Single-method contract: implementers hand back a LifecycleOwner on request.
 */
package uk.co.valroro.kernel;

import androidx.lifecycle.LifecycleOwner;

public interface FieldObserverInternal {

    public LifecycleOwner getLifecycleOwner();
}
