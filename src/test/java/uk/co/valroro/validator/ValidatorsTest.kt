/*
 * Checks RegistrationValidator's email and password checks and UsernameValidator's callbacks under
 * Robolectric with a plain Application. check sets the text on a fresh EditText and returns the
 * validator's verdict together with the error left on the field, so each assertion covers both.
 * The username test records callback names in order; four inputs giving four outcomes shows that
 * each input fires exactly one callback.
 */
package uk.co.valroro.validator

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R

/**
 * Sign-up form checks (an email address, a password of at least ten characters on one line, the
 * field showing the reason) and the username check of the onboarding profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidatorsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A null error means the validator left the field with no error shown.
     */
    private fun check(text: String, validate: (EditText) -> Boolean): Pair<Boolean, CharSequence?> =
        EditText(app).apply { setText(text) }.let { validate(it) to it.error }

    @Test
    fun signUpFieldsAcceptOnlyAnEmailAndAOneLinePasswordOfTenCharacters() {
        assertEquals(true to null, check("fan@example.com", RegistrationValidator::validateEmail))
        assertEquals(false to app.getString(R.string.C0), check("fan@example", RegistrationValidator::validateEmail))
        // Nine characters are refused and ten accepted, while ten characters followed by a newline
        // are refused with a third message.
        assertEquals(false to app.getString(R.string.D0), check("123456789", RegistrationValidator::validatePasswordField))
        assertEquals(true to null, check("1234567890", RegistrationValidator::validatePasswordField))
        assertEquals(false to app.getString(R.string.E0), check("1234567890\n", RegistrationValidator::validatePasswordField))
    }

    @Test
    fun usernameMustBeThreeToMaxCharactersAndDifferFromTheCurrentOne() {
        val outcomes = mutableListOf<String>()
        // "bob" is the current username and 10 the maximum length.
        val validator = UsernameValidator("bob", 10, object : UsernameValidator.Callback {
            override fun onUnchanged() { outcomes += "unchanged" }
            override fun onTooShort() { outcomes += "short" }
            override fun onTooLong() { outcomes += "long" }
            override fun onValid() { outcomes += "valid" }
        })
        // Input is trimmed: " ab " trims to two characters and is too short, "abcdefghijk" has
        // eleven and is too long, " bob " trims to the current name and is unchanged, and "bobby"
        // is valid.
        val results = listOf(" ab ", "abcdefghijk", " bob ", "bobby").map { validator.validate(it) }
        assertEquals(listOf(false, false, false, true), results)
        assertEquals(listOf("short", "long", "unchanged", "valid"), outcomes)
    }
}
