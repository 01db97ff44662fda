/*
 * Holds a WallWidget for the wall list and, while subscribed to an event stream, resets the
 * widget's images when a published id matches its current view model. attachVisibleEvent must be
 * called to subscribe, and onViewDetached disposes the subscription.
 */
package uk.co.valroro.domain.wall.adapter

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.wall.WallWidget
import uk.co.valroro.widgets.wall.WallWidgetVM

class WallViewHolder(private val widget: WallWidget) : BasicEndlessVMWrapViewHolder(WallWrap<WallWidgetVM, WallWidget>(widget)) {

    var visibleEventDisposable: Disposable? = null

    var visibleEvents: PublishSubject<String>? = null

    override fun onViewDetached() {
        super.onViewDetached()
        visibleEventDisposable?.dispose()
        visibleEventDisposable = null
    }

    fun attachVisibleEvent(visibleEvent: PublishSubject<String>) {
        // Disposing the earlier subscription first keeps one live subscription per holder when it
        // is rebound to a new stream.
        visibleEventDisposable?.dispose()
        this.visibleEvents = visibleEvent
        visibleEventDisposable = visibleEvent.subscribe(
            {
                val vm = wrap.widget.vm as WallWidgetVM?
                if (vm?.id == it) {
                    // Images reset only for the matching id and only when the image list holds
                    // more than one item.
                    if (vm!!.imageHorizontalListWidget.count > 1) {
                        this.widget.resetImages()
                    }
                }
            },
            {
                it.printStackTrace()
            }
        )
    }

    fun getWidget(): WallWidget {
        return widget
    }
}
