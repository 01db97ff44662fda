/*
 * Adds theme entries for plain Views that apply attribute values to the view or to its activity.
 * One entry reads a showBottomNavBar attribute and shows or hides the activity's bottom navigation
 * bars. The others map background, status bar colour and background tint values onto the view.
 * Bottom-bar control goes through a BottomNavigationViewHolder that collects every
 * BottomNavigationView under the activity's content view and observes the activity lifecycle.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import uk.co.valroro.feature.theme.WindowThemeInterceptor.applyStatusBarColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.R
import view.ViewExt.findFragmentActivity
import view.ViewExt.findViewsOfType

object AndroidViewInterceptor {
    fun GenericOverrideScope.handleShowBottomNavBarAttr() {
        // Shared by every view this entry handles, so the bottom bars are looked up once; it stays
        // null, and lookup is retried on the next view, while createFor finds nothing.
        var holder: BottomNavigationViewHolder? = null

        val entry = GenericEntry(View::class.java) { view, attrs ->
            val ta = view.context.obtainStyledAttributes(attrs, intArrayOf(R.attr.showBottomNavBar), 0, 0)

            // Non-zero only when this view's attributes set showBottomNavBar; index 0 is the
            // single attribute requested.
            if (ta.indexCount != 0) {
                val visible = ta.getBoolean(0, false)

                if (holder == null) {
                    holder = BottomNavigationViewHolder.createFor(view)
                }

                holder?.visible = visible
            }

            // Recycled on every path, including when the attribute is absent.
            ta.recycle()
        }

        entries += entry
    }

    fun OverrideScope.overrideView() {
        entries += ResourceEntry(View::class.java, android.R.attr.background, null) { view, _, value ->
            view.setBackgroundColor(value)
        }

        entries += ResourceEntry(View::class.java, R.attr.statusBarColor, null) { view, _, value ->
            applyStatusBarColor(view, value)
        }

        // The disabled state is listed first because the empty state set matches any state; in the
        // reverse order the disabled colour would never be picked.
        entries += ResourceEntry(View::class.java, android.R.attr.backgroundTint, null) { view, _, value ->
            val sl = ColorStateList(arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ), intArrayOf(
                value.withAlpha(0.3f),
                value
            ))

            view.backgroundTintList = sl
        }
    }

    class BottomNavigationViewHolder private constructor(private val views: MutableList<BottomNavigationView>) : LifecycleEventObserver {
        /**
         * Setting this applies VISIBLE or GONE to every collected bar at once.
         */
        var visible = false
            set(value) {
                field = value

                views.forEach {
                    it.visibility = if (value) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

        companion object {
            /**
             * Returns null when there is no FragmentActivity, no content view or no bottom bar
             * under it; otherwise registers the new holder on the activity lifecycle.
             */
            fun createFor(view: View): BottomNavigationViewHolder? {
                val activity = view.findFragmentActivity()
                    ?: return null

                val root = activity.findViewById<View>(android.R.id.content)
                    ?: return null

                val views = findViewsOfType(root, BottomNavigationView::class.java)
                    .filterIsInstance<BottomNavigationView>().toMutableList()

                if (views.isEmpty()) {
                    return null
                }

                return BottomNavigationViewHolder(views).also {
                    activity.lifecycle.addObserver(it)
                }
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Drops the view references once the activity is destroyed.
            if (event == Lifecycle.Event.ON_DESTROY) {
                views.clear()
            }
        }
    }
}
