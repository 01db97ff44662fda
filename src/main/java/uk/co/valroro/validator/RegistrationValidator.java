/*
 * Static checks for registration fields, each passing its result through reportError, which marks
 * a failing field with an error message and focuses it. Every check returns true on pass and false
 * on failure, so checks chain with &&.
 */
package uk.co.valroro.validator;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import uk.co.valroro.disciple.R;

public class RegistrationValidator {

    /**
     * Fails on empty text or text that, once trimmed, does not match the platform email pattern;
     * surrounding spaces are thus accepted.
     */
    public static boolean validateEmail(EditText text){
        return reportError(text, R.string.C0,
                TextUtils.isEmpty(text.getText()) ||
                !Patterns.EMAIL_ADDRESS.matcher(text.getText().toString().trim()).matches());
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Returns the inverse of isError, so a pass is true.
     */
    public static boolean reportError(TextView field, int errorMessageId, boolean isError){
        if (isError) {
            field.setError(field.getResources().getString(errorMessageId));
            field.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean validatePassword(EditText text){
        boolean empty = TextUtils.isEmpty(text.getText());
        // Length is counted untrimmed; nine characters fail, ten pass.
        boolean invalid = text.getText().toString().length() < 10;
        return reportError(text, R.string.D0, empty || invalid);
    }

    public static boolean validateSingleLine(EditText text) {
        return validateNoLineBreaks(text);
    }

    public static boolean validatePasswordField(EditText text){
        // Short-circuits, so a field with a line break shows only that error, not the length
        // error.
        return validateNoLineBreaks(text) && validatePassword(text);
    }

    public static boolean validateNoLineBreaks(EditText text) {
        // Any newline, tab or carriage return anywhere fails; (?s) lets "." match line
        // terminators, so text spanning several lines is still matched as a whole.
        boolean invalid = text.getText().toString().matches("(?s).*[\n\t\r].*");
        return reportError(text, R.string.E0, invalid);
    }
}
