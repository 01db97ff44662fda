/*
 * Turns a failed post submission into a message for the user.
 */
package uk.co.valroro.domain.wall.addpost

import android.app.Application
import javax.inject.Inject
import retrofit2.HttpException
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

class PostSubmitErrorMapper @Inject constructor(
    private val application: Application,
) {

    fun mapErrorMessage(error: Throwable): String {
        return if (error is HttpException) {
            val errors = BasicError.collectErrors(error)
            // Only the error for the schedule field picks a specific message. Any other HTTP
            // failure shows the status code followed by a generic string, for example "500 " plus
            // R.string.m5.
            val message = when (errors["schedule"]) {
                "invalid" -> application.getString(R.string.k4)
                "not_permitted" -> application.getString(R.string.j4)
                else -> "${error.code()} ${application.getString(R.string.m5)}"
            }
            message
        } else {
            // Non-HTTP errors begin with the throwable's message, which is appended as "null" when
            // the throwable has no message.
            buildString {
                append(error.message)
                append(" ")
                append(application.getString(R.string.G0))
            }
        }
    }
}
