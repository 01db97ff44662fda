/*
 * Hosts the paywall fragment in an activity and defines how callers launch it and read its
 * outcome. Contract.createIntent packs the subscription keys and the optional source type and id
 * into extras on an intent for EntryPoint, the concrete Hilt-injected subclass. On first creation,
 * onCreate reads those same extras back to build PaywallFragment. parseResult turns the returned
 * code and extras into Success, Error or Cancelled.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.wrapWithCustomTheme

/**
 * Hosts the paywall screen. To be used as an entry point to the paywall.
 *
 * See also [Contract] to properly route users and parse the results.
 */
abstract class PaywallActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied first and the theme wraps it, so resources resolve with
        // both before the activity inflates anything.
        super.attachBaseContext(newBase.wrapWithLocale().wrapWithCustomTheme())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_paywall)

        // We do need to load our fragment only once
        if (savedInstanceState == null) {
            // A missing subscriptions extra becomes an empty array, while source id and type stay
            // null when absent.
            PaywallFragment.newInstance(
                productIds = intent.getStringArrayExtra(KEY_ARG_SUBSCRIPTIONS) ?: emptyArray(),
                sourceId = intent.getStringExtra(KEY_ARG_SOURCE_ID),
                sourceType = intent.getStringExtra(KEY_ARG_SOURCE_TYPE),
            ).also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, it)
                    .commit()
            }
        }

        val viewModel: PaywallViewModel by viewModels()

        viewModel.purchaseStatus.observe(this) {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    companion object {
        private const val KEY_ARG_SUBSCRIPTIONS = "KEY_ARG_SUBSCRIPTIONS"
        private const val KEY_ARG_SOURCE_ID = "KEY_ARG_SOURCE_ID"
        private const val KEY_ARG_SOURCE_TYPE = "KEY_ARG_SOURCE_TYPE"
    }

    /**
     * Contract implementation to be used as in `registerForActivityResult` call.
     *
     * Example:
     * ```java
     * private final ActivityResultLauncher<PaywallNavigation.Args> paywallRouter = registerForActivityResult(new PaywallActivity.Contract(), this::handlePaywallResult)
     * ```
     */
    class Contract : ActivityResultContract<PaywallNavigation.Args, PaywallNavigation.Result>() {
        override fun createIntent(context: Context, input: PaywallNavigation.Args): Intent =
            Intent(context, EntryPoint::class.java).apply {
                // The keys match the companion constants that onCreate reads, so renaming one side
                // alone silently drops the value.
                putExtra(KEY_ARG_SUBSCRIPTIONS, input.subscriptionKeys.toTypedArray())
                putExtra(KEY_ARG_SOURCE_TYPE, input.sourceType?.raw)
                putExtra(KEY_ARG_SOURCE_ID, input.sourceId?.raw)
            }


        override fun parseResult(resultCode: Int, intent: Intent?): PaywallNavigation.Result {
            return if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, a non-blank token wins, then a non-blank error message; if
                // neither is present, error() throws IllegalStateException. Any other code, for
                // example RESULT_CANCELED, gives Cancelled.
                intent?.getStringExtra("PURCHASE_TOKEN")?.takeIf { it.isNotBlank() }?.let {
                    PaywallNavigation.Result.Success(it)
                } ?: intent?.getStringExtra("ERROR_MESSAGE")?.takeIf { it.isNotBlank() }?.let {
                    PaywallNavigation.Result.Error(it)
                }
                ?: error("Completed purchase should has either token or an error")
            } else {
                PaywallNavigation.Result.Cancelled
            }
        }
    }

    /**
     * PaywallActivity is abstract, so the Contract targets this subclass.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_PaywallActivity_EntryPoint()

}
