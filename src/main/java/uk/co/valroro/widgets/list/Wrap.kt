/*
 * Pairs a widget with the view its holder displays and binds.
 */
package uk.co.valroro.widgets.list

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.kernel.Widget

interface Wrap {
    val widget: Widget<WithEntityId>
    val view: View
}
