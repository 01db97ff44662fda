/*
 * Builds HttpException objects from status codes and JSON bodies and passes them to
 * LoginErrors.resolveMessage and RegisterError.of. It compares the results with the app's own
 * strings or with the raw server text, and each assertion stands alone. LoginErrors is built once
 * from the Robolectric application, so getString resolves the real resources.
 */
package uk.co.valroro.domain.register

import android.app.Application
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.model.value.RegisterError

/**
 * Sign-in and sign-up error bodies from the server turned into what the screens show: LoginErrors
 * (magic link, password, SSO sign-in) and RegisterError (sign-up form).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthErrorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val loginErrors = LoginErrors(app)

    /**
     * Wraps a status code and a JSON body in an error Response, so the code under test gets the
     * same exception type that a failed Retrofit call raises.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun loginErrorsMapKnownServerErrorsToMessagesAndFallBackToTheServerText() {
        assertEquals(app.getString(R.string.login_error_magic_link_expired),
            loginErrors.resolveMessage(http(400, """{"errors":{"magic_link":"expired"}}"""), isMagicLink = true))
        // "error" and "errors" bodies are both read
        assertEquals(app.getString(R.string.login_error_user_locked),
            loginErrors.resolveMessage(http(400, """{"error":{"user":"locked"}}""")))
        assertEquals(app.getString(R.string.login_error_only_magic_links_supported),
            loginErrors.resolveMessage(http(400, """{"errors":{"registration":"only_magic_links_supported"}}""")))
        // A 403 needs no body: the message depends only on whether the attempt was a magic link.
        assertEquals(app.getString(R.string.login_error_forbidden_magic_link),
            loginErrors.resolveMessage(http(403, "{}"), isMagicLink = true))
        assertEquals(app.getString(R.string.login_error_forbidden), loginErrors.resolveMessage(http(403, "{}")))
        // An error key with no mapped message passes the server's own text through unchanged.
        assertEquals("wrong password", loginErrors.resolveMessage(http(400, """{"errors":{"password":"wrong password"}}""")))
        // A failure that is not HTTP, such as an IOException, yields the exception's message.
        assertEquals("offline", loginErrors.resolveMessage(java.io.IOException("offline")))
    }

    @Test
    fun registerErrorsTellATakenEmailAndAPwnedPasswordApart() {
        val taken = RegisterError.of(http(422, """{"errors":{"email":"not_available"}}"""))
        assertTrue(taken.emailAlreadyTaken())
        assertTrue(taken.isEmailError())
        assertFalse(taken.isPwned())

        // Any email error counts as an email error, but only not_available means the address is
        // taken.
        val invalidEmail = RegisterError.of(http(422, """{"errors":{"email":"invalid"}}"""))
        assertFalse(invalidEmail.emailAlreadyTaken())
        assertTrue(invalidEmail.isEmailError())

        val pwned = RegisterError.of(http(422, """{"errors":{"password":"pwned"}}"""))
        assertTrue(pwned.isPwned())
        assertFalse(pwned.isEmailError())

        // A 500 with an HTML body cannot be parsed, and the result is neither an email error nor a
        // pwned error.
        val unreadable = RegisterError.of(http(500, "<html>"))
        assertFalse(unreadable.isEmailError() || unreadable.isPwned())
    }
}
