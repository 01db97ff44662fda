/*
 * Checks the UserFieldView2 children of a container against mandatory, length and URL rules,
 * either silently or by showing error state on each field. The group methods look only at direct
 * children and skip other views. They hand each field to a per-field method, which combines
 * isMandatoryMet, isLengthValid and, on the displaying path, isUrlValid. The silent path has no
 * URL rule, so isFieldValid can pass a field that validateField rejects.
 */
package uk.co.valroro.validator

import android.util.Patterns
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.ValueType
import uk.co.valroro.domain.account.UserFieldView2
import uk.co.valroro.theme.widget.themeFromContext

class EditProfileFieldValidator {
    fun areAllFieldsValid(container: ViewGroup?): Boolean {
        // A missing container counts as valid, so callers can pass an absent layout without a null
        // check.
        if (container == null) return true

        var allValid = true

        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is UserFieldView2) {
                // The field check is on the left of the && so every field is evaluated even after
                // an earlier one fails.
                allValid = isFieldValid(view) && allValid
            }
        }

        return allValid
    }

    /**
     * Validates UserFieldView2 without displaying any error messages.
     */
    fun isFieldValid(view: UserFieldView2): Boolean {
        val isMandatoryMet = isMandatoryMet(view)
        val isAvatarField = view.customField?.valueType == ValueType.DATE
        val isMultiChoiceGrid = view.customField?.valueType == ValueType.MULTIPLE
        // DATE and MULTIPLE fields skip the length rule and always count as the correct length.
        val isCorrectLength = if (!isAvatarField && !isMultiChoiceGrid) isLengthValid(view) else true

        return isMandatoryMet && isCorrectLength
    }

    fun validateGroup(container: ViewGroup?, showNeutral: Boolean = false): Boolean {
        if (container == null) return true

        var allValid = true

        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is UserFieldView2) {
                // validateField comes first in the expression so every field still gets its error
                // text after an earlier failure. With allValid first, short-circuiting would leave
                // later fields unmarked.
                allValid = validateField(view, showNeutral) && allValid
            }
        }
        return allValid
    }

    /**
     * Validates UserFieldView2 with the first level of validation, check for errors and display proper messages
     */
    fun validateField(field: UserFieldView2, showNeutral: Boolean = false): Boolean {
        val til = field.textInputLayout
        val isMandatoryMet = isMandatoryMet(field)
        val isValidUrl = isUrlValid(field)
        val isAvatarField = field.customField?.valueType == ValueType.DATE
        val isMultiChoiceGrid = field.customField?.valueType == ValueType.MULTIPLE
        val isCorrectLength: Boolean = if (!isAvatarField && !isMultiChoiceGrid) isLengthValid(field) else true
        val isValid = isMandatoryMet && isCorrectLength && isValidUrl
        val context = field.textInputLayout.context
        val neutralColor = if (showNeutral) themeFromContext(context).colorFor("post_text") else themeFromContext(context).colorFor("post_text")
        val errorColor = ContextCompat.getColor(context, R.color.a)

        // Only the first failing rule sets a message, checked in the order mandatory, length, URL.
        // A blank mandatory URL field therefore shows the mandatory message. Each error branch
        // puts a single space in the helper text before setting the error.
        when {
            !isMandatoryMet -> {
                //custom field mandatory but no value entered
                (til.editText)?.setTextColor(errorColor)
                field.setHelperText(" ")
                field.setErrorText(field.context.getString(R.string.m2))
            }
            !isCorrectLength -> {
                //incorrect length
                (til.editText)?.setTextColor(errorColor)
                field.setHelperText(" ")
                field.setErrorText(field.context.getString(R.string.i2))
            }
            !isValidUrl -> {
                (til.editText)?.setTextColor(errorColor)
                field.setHelperText(" ")
                field.setErrorText(field.context.getString(R.string.x3))
            }
            else -> {
                //everything is fine
                field.setHelperText(field.getHelperText())
                (til.editText)?.setTextColor(neutralColor)
            }
        }
        return isValid
    }

    /**
     * The trimmed length is compared, so leading and trailing spaces do not count toward
     * counterMaxLength. For example, "  abc " passes a maximum of 3.
     */
    fun isLengthValid(view: UserFieldView2): Boolean =
            view.textInputEditText.text!!.trim().length <= view.textInputLayout.counterMaxLength

    /**
     * Passes when the text has non-blank content or the field is not marked mandatory. A null
     * customField counts as not mandatory.
     */
    fun isMandatoryMet(view: UserFieldView2): Boolean =
        (!view.textInputEditText.text.isNullOrBlank() || view.customField?.mandatory != true)

    /**
     * Only non-blank URL-typed fields are matched against Patterns.WEB_URL, and empty ones are
     * left to the mandatory rule.
     */
    fun isUrlValid(view: UserFieldView2) : Boolean {
        val editText = view.textInputEditText
        val emptyText = editText.text.isNullOrBlank()
        val isUrlField = view.customField?.valueType == ValueType.URL

        return if (isUrlField && !emptyText) {
            Patterns.WEB_URL.matcher(editText.text.toString()).matches()
        } else true
    }
}
