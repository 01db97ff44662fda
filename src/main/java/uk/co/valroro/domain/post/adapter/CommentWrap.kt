/*
 * Holds one widget view and exposes it as a Widget of WithEntityId, so the list can bind any row's
 * view model without knowing its concrete type.
 */
package uk.co.valroro.domain.post.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.list.Wrap

class CommentWrap<out VM : WithEntityId, out V>(override val view: V) : Wrap where V : View, V : Widget<@UnsafeVariance VM> {
    @Suppress("UNCHECKED_CAST")
    override val widget: Widget<WithEntityId>
        get() = view as Widget<WithEntityId>
}
