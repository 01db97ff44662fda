/*
 * Hosts the terms and policy fragment and returns a yes/no result to its caller. Contract turns a
 * LegalType into a launch intent under the LEGAL_TYPE extra and maps RESULT_OK to true. Navigation
 * wraps a registered launcher so that each launch can supply its own callback. onCreate reads that
 * extra, defaulting to BOTH, and passes it to the fragment, which calls onTermsAccepted to finish
 * with RESULT_OK.
 */
package uk.co.valroro.feature.policy.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.ActivityWelcomeOnboardingwebBinding
import uk.co.valroro.feature.policy.domain.LegalType

@AndroidEntryPoint
class TermsPolicyActivity : Hilt_TermsPolicyActivity(),
    TermsPolicyFragment.OnTermsAccepted {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWelcomeOnboardingwebBinding.inflate(layoutInflater)
    }

    class Contract : ActivityResultContract<LegalType, Boolean>() {
        override fun createIntent(context: Context, input: LegalType): Intent {
            return Intent(context, TermsPolicyActivity::class.java).apply {
                putExtra("LEGAL_TYPE", input)
            }
        }

        /**
         * Any other result, including cancellation by the back button, yields false.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    class Navigation internal constructor(
        launcherFactory: (onNext: (Boolean) -> Unit) -> ActivityResultLauncher<LegalType>,
    ) : LifecycleEventObserver {
        private var onNext: ((Boolean) -> Unit)? = null
        /**
         * The launcher is created once at construction, because registration must happen before
         * the owner starts. Its callback reads onNext at delivery time, so the callback from the
         * latest launch receives the result.
         */
        private val launcher = launcherFactory { onNext?.invoke(it) }

        fun launch(
            legalType: LegalType = LegalType.BOTH,
            onNext: (Boolean) -> Unit = {}
        ) {
            this.onNext = onNext
            launcher.launch(legalType)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Dropping the callback on destroy stops a finished owner from being called back.
                onNext = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar with id fb if this layout has one.
        findViewById<Toolbar?>(R.id.fb)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment.
        if (savedInstanceState == null) {
            val pageType = if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra("LEGAL_TYPE", LegalType::class.java)
            } else {
                intent?.getSerializableExtra("LEGAL_TYPE") as? LegalType
            } ?: LegalType.BOTH

            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    TermsPolicyFragment.EntryPoint().apply {
                        arguments = bundleOf("LEGAL_TYPE" to pageType)
                    },
                )
                .commit()
        }
    }

    override fun onTermsAccepted() {
        setResult(RESULT_OK)
        finish()
    }
}
