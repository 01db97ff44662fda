/*
 * Wraps a dialog builder's callbacks so the hosting activity goes back into immersive mode when
 * the dialog closes, whether by a button, a dismiss or a cancel. Each wrapper captures the
 * callback already set and runs it after restoring immersive mode, so callbacks set earlier still
 * run, while ones assigned afterwards replace the wrapper. applyThemedDialog and applyTheme only
 * forward to the MessageDialogBuilder variant.
 */
package uk.co.valroro.lib.dialog

import androidx.fragment.app.FragmentActivity
import uk.co.valroro.kernel.ext.setActivityImmersive

fun MessageDialogBuilder.enableImmersiveMode(fragmentActivity: FragmentActivity) {
    val previousDismissAction = this.dismissAction
    // The dismiss and cancel listeners are set first and the previous action runs last, so it can
    // still replace them; it gets the same object as receiver and argument.
    this.dismissAction = {
        setOnDismissListener { fragmentActivity.setActivityImmersive(true) }
        setOnCancelListener { fragmentActivity.setActivityImmersive(true) }
        previousDismissAction?.invoke(this, this)
    }

    val previousPositiveAction = this.positiveAction
    this.positiveAction = {
        fragmentActivity.setActivityImmersive(true)
        previousPositiveAction?.invoke(this)
    }

    val previousNegativeAction = this.negativeAction
    this.negativeAction = {
        fragmentActivity.setActivityImmersive(true)
        previousNegativeAction?.invoke(this)
    }
}

/**
 * A button click restores immersive mode twice: once in the wrapped callback and again through the
 * dismiss listener when the dialog closes afterwards.
 */
fun ThemedDialog.Builder.enableImmersiveMode(fragmentActivity: FragmentActivity) {
    val previousShowCallback = this.showCallback
    // The listeners are attached once the dialog is shown, so immersive mode returns however it
    // closes; the dismiss listener still runs the builder's dismiss callback.
    this.showCallback = {
        setOnDismissListener { fragmentActivity.setActivityImmersive(true); dismissCallback?.invoke(this) }
        setOnCancelListener { fragmentActivity.setActivityImmersive(true) }
        previousShowCallback?.invoke(this)
    }

    val previousPositiveCallback = this.positiveCallback
    this.positiveCallback = {
        fragmentActivity.setActivityImmersive(true)
        previousPositiveCallback?.invoke(this)
    }

    val previousNegativeCallback = this.negativeCallback
    this.negativeCallback = {
        fragmentActivity.setActivityImmersive(true)
        previousNegativeCallback?.invoke(this)
    }
}

/**
 * Applies the themed dialog's behaviour for immersive screens; call it last, like
 * [enableImmersiveMode].
 */
fun MessageDialogBuilder.applyThemedDialog(fragmentActivity: FragmentActivity) =
    enableImmersiveMode(fragmentActivity)

fun MessageDialogBuilder.applyTheme(fragmentActivity: FragmentActivity) =
    enableImmersiveMode(fragmentActivity)
