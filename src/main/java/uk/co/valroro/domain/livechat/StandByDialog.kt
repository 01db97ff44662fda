/*
 * Builds the themed stand-by dialog: a fixed title, message and OK button, plus an inflated
 * checkbox row that carries the caller's label. When the dialog is dismissed, the activity goes
 * back to immersive mode and onStandby receives the checkbox state.
 */
package uk.co.valroro.domain.livechat

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.ext.setActivityImmersive
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.applyTheme
import uk.co.valroro.lib.dialog.buildThemedDialog

fun FragmentActivity.createStandbyDialog(
    message: CharSequence,
    initialDoNotShowValue: Boolean,
    onStandby: (doNotShowMessageChecked: Boolean) -> Unit
): ThemedDialog {
    return buildThemedDialog(this) { builder ->
        builder.setTitle(getString(R.string.botStandBySheetTitle))
        builder.setMessage(getString(R.string.botStandByMessage))
        builder.setPositiveButton(getString(uk.co.valroro.lib.dialog.R.string.ok))
        builder.setCustomView { viewParent ->
            val v = LayoutInflater.from(viewParent.context)
                .inflate(R.layout.bot_stand_by_checkbox_widget, viewParent, false)

            v.findViewById<TextView>(R.id.checkBoxLabel).text = message

            val checkbox = v.findViewById<CheckBox>(R.id.checkBox).apply {
                // If the caller already opted out, the checkbox is hidden but checked, so
                // dismissal reports true again.
                isVisible = !initialDoNotShowValue
                if (initialDoNotShowValue) {
                    isChecked = true
                }
            }
            // The listener is set inside the view factory because it reads the checkbox inflated
            // there.
            builder.setOnDismissListener {
                setActivityImmersive(true)
                onStandby(checkbox.isChecked)
            }

            // The row is inflated with attachToRoot false so the parent's layout params apply,
            // then added here explicitly.
            viewParent.addView(v)
        }
        builder.applyTheme(this)
    }
}
