/*
 * Turns a failed login call into text for the user. Known HTTP 400 error values and every 403 map
 * to string resources, and anything else falls back to server error text.
 */
package uk.co.valroro.domain.register

import android.app.Application
import retrofit2.HttpException
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

class LoginErrors(
    private val application: Application
) {

    fun resolveMessage(
        throwable: Throwable,
        isMagicLink: Boolean = false
    ): String? {

        val errors = BasicError.collectErrors(throwable)

        val resId = when(throwable) {
            is HttpException -> {
                when (throwable.code()) {
                    // The 400 keys are tested in this order, so if a response has both a
                    // magic_link value and a user value, the magic_link message wins.
                    400 -> when {
                        errors["magic_link"] == "invalid" -> R.string.login_error_magic_link_invalid
                        errors["magic_link"] == "expired" -> R.string.login_error_magic_link_expired
                        errors["user"] == "locked" -> R.string.login_error_user_locked
                        errors["user"] == "disabled" -> R.string.login_error_user_disabled
                        errors["registration"] == "only_magic_links_supported" -> R.string.login_error_only_magic_links_supported
                        else -> null
                    }
                    // Any 403 is mapped, whatever the error body says; isMagicLink only chooses
                    // which of the two strings is used.
                    403 -> when {
                        isMagicLink -> R.string.login_error_forbidden_magic_link
                        else -> R.string.login_error_forbidden
                    }
                    else -> null
                }
            }
            else -> null
        }

        return when (resId) {
            // With no mapped resource, the first collected error value is returned. If there is
            // none, the exception message is returned, which may be null.
            null -> errors.values.firstOrNull() ?: throwable.message
            else -> application.getString(resId)
        }
    }
}
