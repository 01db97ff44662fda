/*
 * RecyclerView that reports each item position to its listener once per stay in the visible range
 * and detects a rightward swipe at the start of the list. processAnalytics keeps analyzedPositions
 * in step with what a LinearLayoutManager shows. It runs on every scroll and also after a delay
 * through scheduleAnalytics. Touch interception measures horizontal movement since the last down
 * event and calls listener.onDataChanged on a swipe. interceptTouchEvent makes the list take every
 * touch.
 */
package uk.co.valroro.view

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

open class DiscipleRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    var interceptTouchEvent = false
    private var startX = 0f
    private var currentX = 0f

    var listener: DiscipleRecyclerViewListener? = null

    private var analyzedPositions: MutableList<Int> = ArrayList()

    fun clearAnalyzedPositions() {
        analyzedPositions.clear()
    }

    fun scheduleAnalytics() {
        val recycler = this
        // Runs processAnalytics 500 ms later on the main thread rather than at once.
        Handler(Looper.getMainLooper()).postDelayed({ recycler.processAnalytics() }, 500L)
    }

    fun processAnalytics() {
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            
            // forget positions that left the visible range, report newly visible ones once
            val range = (linearLayoutManager.findFirstVisibleItemPosition()..linearLayoutManager.findLastVisibleItemPosition())
            // Positions that scrolled out are dropped so they are reported again when they come
            // back into view.
            analyzedPositions.removeAll { it !in range }
            
            range.forEach { pos ->
                if (pos >= 0) {
                    if (!analyzedPositions.contains(pos)) {
                        analyzedPositions.add(pos)
                        listener?.onPositionSelected(pos)
                    }
                }
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        processAnalytics()
    }

    // An exception while drawing a child is logged and the child is skipped
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        return try {
            super.drawChild(canvas, child, drawingTime)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
            }
            MotionEvent.ACTION_MOVE -> {
                currentX = e.x
            }
        }

        // Movement of more than 50 px to the right since the last down event counts as a swipe.
        if ((currentX - startX) > 50) {
            if (layoutManager is LinearLayoutManager) {
                // A swipe to the right while the first item is visible notifies the listener
                if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                    listener?.onDataChanged()
                }
            }
            // Setting startX to Float.MAX_VALUE keeps the difference negative, so the swipe fires
            // only once until the next ACTION_DOWN.
            startX = Float.MAX_VALUE; currentX = 0f
        }

        // The tracking above runs even when interceptTouchEvent forces interception.
        return if (interceptTouchEvent) true else super.onInterceptTouchEvent(e)
    }

}
