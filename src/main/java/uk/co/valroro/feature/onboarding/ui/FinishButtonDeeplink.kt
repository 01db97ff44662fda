/*
 * Carries an optional deep link for the onboarding finish button between web messages, JSON and
 * intent extras. All three use the same "finish_button_deeplink" key.
 */
package uk.co.valroro.feature.onboarding.ui

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonElement

@JvmInline
value class FinishButtonDeeplink(
    val value: String?
) {
    companion object {
        fun parseFromJson(json: String): Result<FinishButtonDeeplink> {
            // Every parse error becomes a failed Result. A non-object root throws in
            // getAsJsonObject, and a missing key returns null, so the isJsonNull call throws.
            return runCatching {
                val element = Gson().fromJson(json, JsonElement::class.java)
                    .getAsJsonObject()
                    .get("finish_button_deeplink")

                // An explicit JSON null gives a null value, and {"finish_button_deeplink":"x"}
                // gives "x".
                FinishButtonDeeplink(if (element.isJsonNull) null else element.asString)
            }
        }

        fun fromEvent(event: NativeWebViewEventBus.Event): Result<FinishButtonDeeplink> {
            // A message with no data succeeds with a null value instead of failing.
            return event.message.data?.let(::parseFromJson) ?: Result.success(FinishButtonDeeplink(null))
        }

        fun readFromIntent(data: Intent): FinishButtonDeeplink {
            return FinishButtonDeeplink(data.getStringExtra("finish_button_deeplink"))
        }
    }

    fun toIntent(): Intent {
        return Intent().apply {
            putExtra("finish_button_deeplink", this@FinishButtonDeeplink.value)
        }
    }
}
