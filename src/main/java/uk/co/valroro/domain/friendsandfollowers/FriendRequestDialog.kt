/*
 * Builds a themed dialog for a failed friend request. Its message comes from ErrorCodeMapper, its
 * positive button runs the caller's callback, and its negative button uses the shared close label.
 * The mapper reads strings through the Application, so it needs no fragment.
 */
package uk.co.valroro.domain.friendsandfollowers

import android.app.Application
import androidx.fragment.app.Fragment
import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.friendaccount.SendRequestError
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog

@Reusable
class FriendRequestDialog @Inject constructor(
    private val errorCodeMapper: ErrorCodeMapper
) {

    /**
     * The button labels come from the fragment, while the message comes from the mapper.
     */
    fun create(
        fragment: Fragment,
        code: SendRequestError.Code,
        onActionClick: () -> Unit
    ): ThemedDialog = createFragmentThemedDialog(fragment) { builder ->
        builder.message = errorCodeMapper.errorMessage(code)
        builder.positiveLabel = fragment.getString(R.string.friend_request_dialog_action)
        builder.negativeLabel = fragment.getString(uk.co.valroro.lib.dialog.R.string.dialog_close)
        builder.positiveAction = { onActionClick() }
    }

    @Reusable
    class ErrorCodeMapper @Inject constructor(private val application: Application) {

        /**
         * The when is used as an expression, so it must cover every Code. CANNOT_BE_SELF and
         * CANNOT_SEND_TO_ITSELF share one message, and NONE gives an empty string.
         */
        fun errorMessage(code: SendRequestError.Code): CharSequence = when (code) {
            SendRequestError.Code.IGNORED -> application.getString(R.string.friend_request_error_ignored)
            SendRequestError.Code.ALREADY_EXISTS -> application.getString(R.string.friend_request_error_already_exists)
            SendRequestError.Code.DISABLED -> application.getString(R.string.friend_request_error_disabled)
            SendRequestError.Code.CANNOT_BE_ANONYMOUS -> application.getString(R.string.friend_request_error_cannot_be_anonymous)
            SendRequestError.Code.CANNOT_BE_SELF,
            SendRequestError.Code.CANNOT_SEND_TO_ITSELF -> application.getString(R.string.friend_request_error_cannot_be_self)
            SendRequestError.Code.ERROR_404 -> application.getString(R.string.friend_request_error_not_found)
            SendRequestError.Code.ERROR_400 -> application.getString(R.string.friend_request_error_bad_request)
            SendRequestError.Code.MUST_BE_USER -> application.getString(R.string.friend_request_error_must_be_user)
            SendRequestError.Code.NONE -> ""
        }
    }

}
