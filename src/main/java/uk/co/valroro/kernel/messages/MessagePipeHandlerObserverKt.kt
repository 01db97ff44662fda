/*
 * Creates a MessagePipeHandlerObserver tied to the fragment's view lifecycle, so its pipes are
 * detached when that view is destroyed.
 */
package uk.co.valroro.kernel.messages

import android.view.View
import androidx.fragment.app.Fragment

fun Fragment.attachMessagePipeHandler(anchorView: View? = null, fallbackView : View? = null): MessagePipeHandlerObserver {
    val application = this@attachMessagePipeHandler.requireActivity().application
    val observer = MessagePipeHandlerObserver(application, anchorView, fallbackView)
    // viewLifecycleOwner throws if the fragment's view does not exist yet.
    viewLifecycleOwner.lifecycle.addObserver(observer)
    return observer
}
