/*
 * Wraps a ProgressDialogPresenter's root view in an AlertDialog and closes it when the presenter
 * emits a dismiss event. create registers the object as an observer of the owner's lifecycle, and
 * on ON_CREATE it subscribes to those events. buildAlert makes the dialog, and render pushes
 * states to the presenter.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ProgressAlertDialog private constructor(
    private val presenter: ProgressDialogPresenter,
) : DialogInterface, LifecycleEventObserver {

    companion object {
        fun create(
            context: Context,
            viewOwner: LifecycleOwner,
        ): ProgressAlertDialog {
            return ProgressAlertDialog(
                ProgressDialogPresenter.create(context, viewOwner)
            ).apply {
                viewOwner.lifecycle.addObserver(this)
            }
        }
    }

    private var dialog: AlertDialog? = null

    fun buildAlert(
        configure: AlertDialog.Builder.() -> Unit = {}
    ): AlertDialog {
        // The root view is reused by each dialog, so it is removed from any previous parent before
        // setView.
        presenter.rootView.run { parent as? ViewGroup }?.removeAllViews()

        return AlertDialog.Builder(presenter.rootView.context)
            .setView(presenter.rootView)
            .apply(configure)
            .create()
            .also { dialog = it }
    }

    fun render(state: ProgressDialogState) {
        presenter.showState(state)
    }

    override fun cancel() = dismiss()
    /**
     * Only the dialog from the latest buildAlert is held; after it is dismissed, later calls do
     * nothing until another is built.
     */
    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                presenter.dismissEvents.observe(source, { dismiss() })
            }
            else -> {
                // do nothing
            }
        }
    }
}
