/*
 * Shows one custom profile field as an editable input and writes its current value into a JSON
 * object. The caller sets customField, customValue and usePlainColours, then calls inflateView,
 * which finds the child views and calls bindField to fill the hint, helper text, starting text and
 * input behaviour for the value type. DATE and MULTIPLE fields route taps through a separate
 * focusable edit text that opens a date picker or a single-choice dialog, and both write back into
 * customValue and the visible text. myCalendar is shared by the picker, formatDate and addToJson.
 * In plain-colours mode, errors and helper text go to a separate TextView instead of the
 * TextInputLayout.
 */
package uk.co.valroro.domain.account

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import java.math.BigInteger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.value.ValueType
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.widget.materialdatetimepicker.date.DatePickerDialog
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.findFragmentActivity
import uk.co.valroro.view.hideKeyboard
import uk.co.valroro.view.setBackgroundTint
import uk.co.valroro.view.setViewGone

class UserFieldView2(context: Context) : RelativeLayout(context) {

    companion object {

    }

    /**
     * Last label picked in the choice dialog, used as the preselection when customValue is null or
     * has no value.
     */
    private var selectedValue: String? = null
    lateinit var textInputLayout: TextInputLayout
    lateinit var textInputEditText: EditText
    /**
     * Focus target for DATE and MULTIPLE fields: gaining focus opens the picker or dialog, while
     * textInputEditText itself is made unfocusable for those types.
     */
    private lateinit var focusableEditText: EditText
    private var titleView: TextView? = null
    private var errorView: TextView? = null
    private var labelView: TextView? = null
    var customField: CustomUserField? = null
    var customValue: CustomValue? = null

    var usePlainColours = false
    /**
     * Seeded from customValue.date in bindField and showDatePicker, updated by the picker, and
     * read by formatDate and addToJson.
     */
    var myCalendar: Calendar = Calendar.getInstance()
    /**
     * Text put into the field by bindField, and the baseline that isChanged compares against.
     */
    private var prettyValue: String? = ""

    /**
     * Private optional fields get one note and private mandatory fields a required note. Any
     * public field gets a single space, which plain mode treats as blank because setHelperText
     * trims it. With no customField set, the result is an empty string.
     */
    fun getHelperText(): String {
        customField?.let {
            return when {
                !it.public && !it.mandatory -> "Not displayed on your profile"
                !it.public && it.mandatory -> "*Required. Not displayed on your profile."
                else -> " "
            }
        }
        return ""
    }

    /**
     * Any text other than the stored pretty value counts as changed, including empty text.
     */
    fun isChanged(): Boolean {
        val prettyValue: String = prettyValue.orEmpty()
        val pretty: String = textInputEditText.text.toString()
        return prettyValue != pretty
    }

    /**
     * Reads lateinit views, so it needs inflateView to have assigned them first, and it does
     * nothing when customField is null. For example, a mandatory field titled Age gets the hint
     * and title "Age*".
     */
    fun bindField() {
        customField?.let { customField ->
            var title = customField.title
            if (customField.mandatory)
                title = "${customField.title}*"
            textInputLayout.hint = title
            titleView?.text = title
            setHelperText(getHelperText())
            prettyValue = customValue?.getPrettyString(customField.valueType)
            textInputEditText.contentDescription = customField.title.lowercase(Locale.getDefault())
            textInputEditText.setText(prettyValue)
            // Every listed branch turns the counter off, so counterMaxLength is stored but not
            // shown. Types not listed keep the layout's defaults.
            when (customField.valueType) {
                ValueType.LONG -> {
                    textInputLayout.counterMaxLength = 1000
                    textInputLayout.isCounterEnabled = false
                    textInputEditText.isSingleLine = false
                    textInputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }

                // A tap on the visible field first moves focus to focusableEditText, whose focus
                // listener opens the picker. A tap while it already has focus opens the picker
                // directly, because focus would not change a second time.
                ValueType.DATE -> {
                    focusableEditText.isFocusable = true
                    focusableEditText.isFocusableInTouchMode = true
                    focusableEditText.isEnabled = true
                    focusableEditText.onFocusChangeListener =
                        OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus)
                                showDatePicker(context)
                        }
                    textInputEditText.isFocusable = false
                    textInputLayout.isCounterEnabled = false
                    textInputEditText.setLines(1)
                    textInputEditText.setOnClickListener {
                        if (focusableEditText.hasFocus()) {
                            showDatePicker(context)
                        } else
                            focusableEditText.requestFocus()
                    }
                    // Preloads the calendar so the picker opens on the stored date rather than
                    // today.
                    customValue?.date?.let {
                        myCalendar.time = it
                    }
                }

                // Uses the same two-step focus and tap pattern as DATE, but opens the choice
                // dialog instead.
                ValueType.MULTIPLE -> {
                    focusableEditText.isEnabled = true
                    focusableEditText.isFocusable = true
                    focusableEditText.isFocusableInTouchMode = true
                    focusableEditText.onFocusChangeListener =
                        OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus)
                                showChoiceDialog(context, customValue, customField)
                        }
                    textInputLayout.isCounterEnabled = false
                    textInputEditText.isFocusable = false
                    textInputEditText.setOnClickListener {
                        if (focusableEditText.hasFocus()) {
                            showChoiceDialog(context, customValue, customField)
                        } else
                            focusableEditText.requestFocus()
                    }
                    textInputEditText.setLines(1)
                }

                ValueType.NUMBER -> {
                    textInputLayout.isCounterEnabled = false
                    textInputLayout.counterMaxLength = 15
                    textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    textInputEditText.maxLines = 1
                    textInputEditText.setLines(1)
                }

                ValueType.SHORT -> {
                    textInputLayout.isCounterEnabled = false
                    textInputLayout.counterMaxLength = 60
                    textInputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    textInputEditText.maxLines = 3
                    textInputEditText.setLines(1)
                }

                ValueType.URL -> {
                    textInputLayout.isCounterEnabled = false
                    textInputLayout.counterMaxLength = 1000
                    textInputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    textInputEditText.maxLines = 1
                    textInputEditText.setLines(1)
                }

                else -> {}
            }
        }
    }

    /**
     * Chooses the layout from usePlainColours and ends with bindField, so customField, customValue
     * and usePlainColours must all be set before this call.
     */
    fun inflateView() {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        val layout = if (usePlainColours) R.layout.D1 else R.layout.C1
        val child = inflate(context, layout, null)
        labelView = child.findViewById(com.google.android.material.R.id.textinput_error)
        textInputLayout = child.findViewById(R.id.Ta)
        textInputEditText = child.findViewById(R.id.Sa)
        focusableEditText = child.findViewById(R.id.M3)
        titleView = child.findViewById(R.id.ob)
        errorView = child.findViewById(R.id.nb)
        labelView?.let {
            // setPadding takes pixels, so the 7 here does not scale with screen density.
            it.setPadding(it.paddingLeft, 7, it.paddingRight, it.paddingBottom)
        }

        if (usePlainColours)
            textInputEditText.setBackgroundTint(
                themeFromContext(textInputEditText.context).color("post_detail")
                    .withAlpha(0.2f)
            )
        params.addRule(CENTER_HORIZONTAL)
        child.layoutParams = params
        bindField()
        addView(child)
    }

    /**
     * Rewrites non-empty DATE text in the locale's short format from myCalendar. Empty text is
     * left empty, so a cleared date stays cleared.
     */
    fun formatDate() {
        val valid = customField?.valueType == ValueType.DATE &&
                textInputEditText.text?.isNotEmpty() == true
        if (valid)
            textInputEditText.setText(
                DateFormat.getDateInstance(DateFormat.SHORT).format(
                    myCalendar.time
                )
            )
    }

    fun showDatePicker(context: Context) {
        hideKeyboard()
        // Resyncs the calendar from customValue each time, so the dialog opens on the stored date.
        customValue?.date?.let {
            myCalendar.time = it
        }
        val datePickerDialog = DatePickerDialog
            .newInstance(
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        view: DatePickerDialog?,
                        year: Int,
                        monthOfYear: Int,
                        dayOfMonth: Int
                    ) {
                        // monthOfYear goes into Calendar.MONTH unchanged, matching the zero-based
                        // value read by Calendar.get when the dialog was opened.
                        myCalendar.set(Calendar.DATE, dayOfMonth)
                        myCalendar.set(Calendar.MONTH, monthOfYear)
                        myCalendar.set(Calendar.YEAR, year)
                        customValue?.date = myCalendar.time
                        textInputEditText.setText(
                            DateFormat.getDateInstance(DateFormat.SHORT).format(
                                myCalendar.time
                            )
                        )
                    }
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )

        // Dismissing the picker resets the stored date and clears the field.
        datePickerDialog.setOnDismissListener {
            customValue?.let {
                it.date = Calendar.getInstance().time
            }
            textInputEditText.setText("")
        }

        // The picker is shown only when the context resolves to a fragment activity with a
        // fragment manager; otherwise nothing appears.
        context.findFragmentActivity()?.apply {
            supportFragmentManager?.let {
                datePickerDialog.show(it, "Datetimepicker")
            }
        }
    }

    fun showChoiceDialog(
        context: Context,
        customValue: CustomValue?,
        customField: CustomUserField
    ) {
        hideKeyboard()
        // Null choices give an empty array, so the dialog opens with no items.
        val choices = customField.choices?.map { it.label }?.toTypedArray().orEmpty()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(customField.title)
        // indexOf returns -1 when the value is null or not among the labels, and that is reset to
        // 0. For example, with choices [Red, Blue] and stored value Green, the first item, Red, is
        // preselected.
        var selected = choices.indexOf(customValue?.value ?: selectedValue)
        if (selected < 0)
            selected = 0
        // Picking an item stores its label in selectedValue, customValue.value and the visible
        // text, then closes the dialog.
        builder.setSingleChoiceItems(choices, selected) { dialogInterface: DialogInterface, i: Int ->
            selected = i
            selectedValue = choices[i]
            customValue?.let {
                it.value = selectedValue!!
            }
            textInputEditText.setText(selectedValue)
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        // Only optional fields get a Clear button. It empties the visible text but leaves
        // customValue.value and selectedValue unchanged.
        if (!customField.mandatory) {
            dialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                "Clear"
            ) { _, _ -> textInputEditText.setText("") }
        }
        dialog.show()
    }

    /**
     * Plain mode turns off the layout's own error and shows the text in errorView in R.color.a,
     * hiding that view when the text is blank. It also tints the input background with the same
     * colour.
     */
    fun setErrorText(text: String) {
        if (usePlainColours) {
            textInputLayout.isErrorEnabled = false
            errorView?.setTextColor(textInputLayout.context.getColor(R.color.a))
            errorView?.text = text
            errorView?.setViewGone(text.trim().isEmpty())
            textInputEditText.setBackgroundTint(textInputLayout.context.getColor(R.color.a))
        } else
            textInputLayout.error = text
    }

    fun setFocusChangedListener(listener: View.OnFocusChangeListener) {
        textInputEditText.onFocusChangeListener = listener
    }

    /**
     * The plain-mode counterpart of setErrorText: it reuses errorView with the theme's post_text
     * colour and restores the normal translucent background tint.
     */
    fun setHelperText(text: String) {
        if (usePlainColours) {
            errorView?.setTextColor(themeFromContext(textInputLayout.context).color("post_text"))
            errorView?.text = text
            errorView?.setViewGone(text.trim().isEmpty())
            textInputLayout.isHelperTextEnabled = false
            textInputEditText.setBackgroundTint(
                themeFromContext(textInputEditText.context).color("post_detail")
                    .withAlpha(0.2f)
            )
        } else
            textInputLayout.helperText = text
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Watchers are added, not replaced, so each call adds one more listener.
        textInputEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Keys the value by the field id as a string, and writes JSON null for blank text. NUMBER text
     * is parsed as a BigInteger, which throws on anything other than an optional sign and digits.
     * DATE writes myCalendar, not the visible text, as yyyy-MM-dd in the US locale, so day 7 of
     * the first month is written with the month and day padded to 01 and 07. Does nothing when
     * customField is null.
     */
    fun addToJson(result: JsonObject) {
        customField?.let { customField ->
            val id = customField.id
            val txt = textInputEditText.text.toString()
            if (txt.isBlank())
                result.add(id.toString(), null)
            else if (customField.valueType == ValueType.NUMBER) {
                result.addProperty(id.toString(), BigInteger(txt))
            } else
                if (customField.valueType == ValueType.DATE) {
                    result.addProperty(
                        id.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(myCalendar.time)
                    )
                } else
                    result.addProperty(id.toString(), textInputEditText.text.toString())
        }
    }
}
