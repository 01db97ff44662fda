/*
 * Collects every view in a tree that is an instance of a given class by walking the tree
 * breadth-first, and finds a view's hosting FragmentActivity by unwrapping its context.
 */
package view

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import java.util.LinkedList

object ViewExt {
    @JvmStatic
    fun findViewsOfType(rootView: View, targetClass: Class<*>): List<View> {
        val views = mutableListOf<View>()
        // A FIFO queue gives level order, so shallower matches come first; the root is checked
        // too, and subclasses of targetClass also match.
        val queue = LinkedList<View>()
        queue.add(rootView)

        while (queue.isNotEmpty()) {
            val currentView = queue.poll()

            // 检查当前视图是否是目标类型
            if (targetClass.isInstance(currentView)) {
                views.add(currentView)
            }

            // 如果是ViewGroup,遍历其子视图
            if (currentView is ViewGroup) {
                for (i in 0 until currentView.childCount) {
                    queue.add(currentView.getChildAt(i))
                }
            }
        }

        return views
    }

    fun View.findFragmentActivity(): FragmentActivity? {
        var context: Context? = this.context
        // Stops with null at the first context that is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
