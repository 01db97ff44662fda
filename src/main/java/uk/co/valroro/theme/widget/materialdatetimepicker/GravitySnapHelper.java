/*
 * Snaps a LinearLayoutManager list so an item lines up with the edge chosen by gravity, and can
 * report the snapped position. LinearSnapHelper's snapping calls findSnapView to pick the target
 * and calculateDistanceToFinalSnap for how far to scroll. Both choose their edge from gravity and
 * from the isRtl flag set in attachToRecyclerView. When a SnapListener is given, scrollListener
 * asks findSnapPosition each time scrolling goes idle and passes on any real position.
 */
package uk.co.valroro.theme.widget.materialdatetimepicker;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper extends LinearSnapHelper {
    /**
     * Both helpers are built on first use from the layout manager passed then, and are reused
     * afterwards even if a later call passes another one.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public final int gravity;
    /**
     * Set only in attachToRecyclerView and only for START or END, so it stays false for TOP and
     * BOTTOM.
     */
    public boolean isRtl;
    public final SnapListener snapListener;
    /**
     * Set by findSnapView when it finds a target. Cleared when a fling starts settling and after
     * the idle callback.
     */
    public boolean hasSnapView;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                hasSnapView = false;

            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapListener != null) {
                // A position is reported only once the list comes to rest. NO_POSITION, as when no
                // item is fully visible, is not passed on.
                int pos = findSnapPosition(recyclerView);
                if (pos != RecyclerView.NO_POSITION)
                    snapListener.onSnapPositionChanged(pos);
                hasSnapView = false;
            }
        }
    };

    public GravitySnapHelper(int gravity, SnapListener snapListener) {
        // Only the four single constants are accepted; a combined value such as START | TOP
        // throws.
        if (gravity != Gravity.START && gravity != Gravity.END
                && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP "
                    + "constants");
        }
        this.gravity = gravity;
        this.snapListener = snapListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (gravity == Gravity.START || gravity == Gravity.END)
                isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // scrollListener exists only to feed snapListener, so it is added only when a listener
            // was given.
            if(snapListener != null)
                recyclerView.addOnScrollListener(scrollListener);
        }
        // A null recyclerView skips the setup above but still reaches the base class.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[0] is the horizontal scroll distance and out[1] the vertical one; an axis the layout
        // cannot scroll stays 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            // START uses distanceToEnd and any other gravity uses distanceToStart. In
            // left-to-right layout, distanceToEnd is the start offset from the padded start: a
            // decorated start of 120 with padding 16 gives 104.
            if (gravity == Gravity.START)
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            else
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
        } else
            out[0] = 0;

        if (layoutManager.canScrollVertically()) {
            // TOP uses distanceToEnd and every other gravity uses distanceToStart, which lines up
            // the item's decorated end with the padded end.
            if (gravity == Gravity.TOP)
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            else
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
        } else
            out[1] = 0;

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findEndView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = findEndView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }

        hasSnapView = snapView != null;

        return snapView;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null)
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null)
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        return horizontalHelper;
    }

    /**
     * The boolean ends the recursion. In right-to-left layout, distanceToEnd(..., false) calls
     * distanceToStart(..., true), which computes directly, so the two methods swap edges when the
     * layout is mirrored.
     */
    public final int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
        if (isRtl && !fromStart)
            return distanceToStart(targetView, helper, true);
        else
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    public final int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (isRtl && !fromEnd)
            return distanceToEnd(targetView, helper, true);
        else
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }


    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            // firstChild holds the position of the last visible item, and that item is the one
            // judged.
            int firstChild = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChild);
            // Left-to-right example: total space 1000 and decorated start 700 give 300 visible.
            // With a 400 px item the ratio is 0.75, over 0.5, so the item is returned unless
            // endOfList holds.
            float visibleTargetStart = isRtl ? (float) helper.getDecoratedEnd(child) : helper.getTotalSpace() - (float) helper.getDecoratedStart(child);
            float childSize = helper.getDecoratedMeasurement(child);
            float visibleRatio = visibleTargetStart / childSize;
            // When findFirstCompletelyVisibleItemPosition() returns 0, the result is null whatever the ratio.
            boolean endOfList = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
            if (visibleRatio > 0.5f && !endOfList) {
                return child;
            } else if (endOfList) {
                return null;
            } else {
                // Half or less is visible, so the view one position earlier is used; this is null
                // if that view is not laid out.
                return layoutManager.findViewByPosition(firstChild - 1);
            }
        }
        return null;
    }

    /**
     * Mirror of findStartView. It moves to lastChild + 1 instead of back, and stops when
     * findLastCompletelyVisibleItemPosition() equals getItemCount() - 1.
     */
    public final View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int lastChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (lastChild == RecyclerView.NO_POSITION) {
                return null;
            }
            View child = layoutManager.findViewByPosition(lastChild);
            // Left-to-right example: a decorated end of 150 on a 400 px item gives a ratio of
            // 0.375, not over 0.5, so the view at lastChild + 1 is returned unless the list is at
            // its end.
            float visibleStart = isRtl ? (float) helper.getTotalSpace() - helper.getDecoratedStart(child) : (float) helper.getDecoratedEnd(child);
            float visibleRatio = visibleStart / helper.getDecoratedMeasurement(child);
            boolean endOfList = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (visibleRatio > 0.5f && !endOfList) {
                return child;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.findViewByPosition(lastChild + 1);
            }
        }
        return null;
    }

    public final int findSnapPosition(RecyclerView recyclerView) {
        int snapPos = RecyclerView.NO_POSITION;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return snapPos;
        }
        // START and TOP report the first completely visible item; END and BOTTOM report the last.
        if (gravity == Gravity.START || gravity == Gravity.TOP) {
            snapPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
            snapPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return snapPos;
    }

    public interface SnapListener {
        void onSnapPositionChanged(int pos);
    }
}
