/*
 * Shows a welcome image with a continue button and reports the outcome to whoever launched it.
 * Contract targets the Hilt-enabled EntryPoint subclass and turns the result code into a boolean.
 * Navigation wraps a result launcher, stores the callback given to launch and forwards the result
 * to it. In onCreate, the background drawable is looked up by name; a null lookup sets a null
 * drawable. The button sets RESULT_OK and finishes, so leaving any other way gives false.
 */
package uk.co.valroro.domain.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.helpers.getDrawableOrNull
import uk.co.valroro.helpers.getDrawableResId

abstract class WelcomeImageActivity : BaseActivity() {

    class Contract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, EntryPoint::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Every code other than RESULT_OK maps to false, including the default cancelled
            // result.
            return resultCode == Activity.RESULT_OK
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_WelcomeImageActivity_EntryPoint()

    // Forwards the screen's result to the pending callback; the callback is dropped when the owner is destroyed
    class Navigation(
        activityResultLauncher: ((Boolean) -> Unit) -> ActivityResultLauncher<Unit>
    ) : LifecycleEventObserver {

        /**
         * The factory runs during construction, so with registerForActivityResult this object must
         * be created while the owner can still register. The lambda reads callback only when a
         * result arrives.
         */
        private val launcher = activityResultLauncher {
            callback?.invoke(it)
        }

        private var callback: ((Boolean) -> Unit)? = null

        fun launch(onNext: (Boolean) -> Unit) {
            // A second launch before a result replaces the earlier callback, so only the latest
            // one is called.
            this.callback = onNext
            launcher.launch(Unit)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // A result that arrives after destroy finds a null callback and is dropped by the
                // safe call.
                callback = null
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v)
        val continueButton = findViewById<View>(R.id.Z3)
        val backgroundImage = findViewById<ImageView>(R.id.Xb)
        backgroundImage.setImageDrawable(
            getDrawableResId("background_splash")?.let { getDrawableOrNull(it) }
        )
        continueButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
