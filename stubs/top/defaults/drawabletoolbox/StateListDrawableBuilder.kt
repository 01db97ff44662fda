// Stand-in for top.defaults.drawabletoolbox.StateListDrawableBuilder (DrawableToolbox), which no
// registry serves; written from the app's calls, which use the shrunk names: c normal, b pressed,
// e selected, a build. build() makes a StateListDrawable: pressed first, then selected, then normal
// for every other state.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder {
    private var normal: Drawable? = null
    private var pressed: Drawable? = null
    private var selected: Drawable? = null

    fun c(drawable: Drawable?): StateListDrawableBuilder = apply { normal = drawable }
    fun b(drawable: Drawable?): StateListDrawableBuilder = apply { pressed = drawable }
    fun e(drawable: Drawable?): StateListDrawableBuilder = apply { selected = drawable }

    fun a(): StateListDrawable = StateListDrawable().apply {
        pressed?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
        selected?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
        normal?.let { addState(IntArray(0), it) }
    }
}
