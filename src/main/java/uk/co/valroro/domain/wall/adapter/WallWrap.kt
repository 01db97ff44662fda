/*
 * Adapts a view that is also a Widget to the Wrap interface, handing back the same object both as
 * the view and as a widget typed over WithEntityId.
 */
package uk.co.valroro.domain.wall.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.list.Wrap

class WallWrap<out VM: WithEntityId, V : View>(private val wrappedView: V) : Wrap where V : Widget<@UnsafeVariance VM> {

    override val view: View get() {
        return this.wrappedView
    }

    override val widget: Widget<WithEntityId> get() {
        return wrappedView as Widget<WithEntityId>
    }
}
