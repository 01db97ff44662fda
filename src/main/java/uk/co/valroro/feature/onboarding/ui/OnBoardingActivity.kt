/*
 * Hosts on-boarding in a single fragment container. The launch mode, passed as an enum-ordinal
 * extra, picks the account or walkthrough fragment on first creation. Contract builds that launch
 * intent and turns the activity's result code into a Result that carries either the finish
 * deeplink value or a cancellation.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.theme.wrapWithCustomTheme

abstract class OnBoardingActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapWithLocale().wrapWithCustomTheme())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = FragmentContainerView(this).apply { id = android.R.id.content }
        setContentView(contentView)

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = when (mode) {
                Mode.ACCOUNT -> OnBoardingAccountFragment.EntryPoint()
                Mode.WALKTHROUGH -> OnBoardingWalkthroughFragment.EntryPoint()
            }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
        }
    }

    private val mode: Mode
        get() {
            // A missing extra reads as -1 and fails below. For example, WALKTHROUGH is sent as 1
            // and maps back through Mode.values().
            val ordinal = (intent.extras ?: Bundle.EMPTY).getInt(KEY_MODE, -1)
            if (ordinal == -1) {
                error("The on boarding can only be be started with $KEY_MODE extra")
            }
            return Mode.values()[ordinal]
        }

    class Contract : ActivityResultContract<Mode, Result<String?>>() {
        override fun createIntent(context: Context, input: Mode): Intent = Intent(context, EntryPoint::class.java)
            .putExtra(KEY_MODE, input.ordinal)

        override fun parseResult(resultCode: Int, intent: Intent?) = toResult(resultCode, intent)

        private fun toResult(resultCode: Int, intent: Intent?): Result<String?> = if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no result intent yields success(null), and otherwise gives the
            // value read by FinishButtonDeeplink.
            Result.success(intent?.let { FinishButtonDeeplink.readFromIntent(it).value })
        } else {
            // Any other result code, including RESULT_CANCELED, becomes a failure.
            Result.failure(CancellationException())
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_OnBoardingActivity_EntryPoint()

    companion object {
        private const val KEY_MODE = "MODE"
    }

    enum class Mode {
        ACCOUNT,
        WALKTHROUGH,
    }
}
