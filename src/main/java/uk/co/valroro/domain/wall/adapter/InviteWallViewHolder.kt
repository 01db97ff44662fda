/*
 * Holds the invite widget in the wall list, forwards attach and detach to the widget's onShow and
 * onHide, and reports an invite impression to analytics. The list hands in its shared visible-ids
 * subject on each window attach. Any emission, whatever id it carries, triggers trackImpression,
 * and detaching disposes the subscription so a detached holder stops reacting.
 */
package uk.co.valroro.domain.wall.adapter

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.invite.analytics.InviteLinkActivityFeedItemImpression
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.wall.invite.InviteWallWidget

class InviteWallViewHolder(val widget: InviteWallWidget, private val analyticsClient: AnalyticsClient) :
        BasicEndlessVMWrapViewHolder(WallWrap(widget)) {

    private var visibleEvents: PublishSubject<String>? = null
    private var visibleDisposable: Disposable? = null

    override fun onViewAttached() {
        super.onViewAttached()
        widget.onShow()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        widget.onHide()
        visibleDisposable?.dispose()
        visibleDisposable = null
    }

    fun attachVisibleEvent(visibleEvent: PublishSubject<String>) {
        // Drops any earlier subscription so that repeated attaches never stack listeners on the
        // same subject.
        visibleDisposable?.dispose()

        this.visibleEvents = visibleEvent
        visibleDisposable = visibleEvent.subscribe(
                {
                    trackImpression()
                },
                {
                    it.printStackTrace()
                }
        )
    }

    /**
     * Never reset, so one holder sends the impression at most once, even after it is recycled for
     * a later item.
     */
    private var impressionSent = false

    private fun trackImpression() {
        if (!impressionSent) {
            analyticsClient.send(InviteLinkActivityFeedItemImpression)
            impressionSent = true
        }
    }
}
