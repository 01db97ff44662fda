package uk.co.valroro.kernel.ext

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the screen on while the observed fragment (or activity) is resumed, and lets it turn off
 * again once it is paused.
 */
class KeepScreenOnController : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        owner.window()?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause(owner: LifecycleOwner) {
        owner.window()?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun LifecycleOwner.window(): Window? = when (this) {
        is Fragment -> activity?.window
        is Activity -> window
        else -> null
    }
}
