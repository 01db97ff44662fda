/*
 * Lets the user edit custom profile fields. The values and the field definitions arrive as
 * parcelable lists in the intent extras, and one UserFieldView2 per field is built into
 * fieldsContainer. The toolbar Save item is enabled only while every field validates and at least
 * one has changed. Saving collects each view's JSON into a {"values": …} object and sends it
 * through accountRepository, finishing on success and showing a toast on failure. Back with
 * unsaved changes asks for confirmation before leaving, and EntryPoint is the Hilt-injected
 * concrete subclass of this abstract activity.
 */
package uk.co.valroro.domain.account

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.dialog.DialogHelper
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.helpers.ToastHelper
import uk.co.valroro.validator.EditProfileFieldValidator
import uk.co.valroro.view.hideKeyboard

@SuppressWarnings("PMD.AvoidFieldNameMatchingMethodName")
abstract class EditAccountActivity : BaseActivity() {

    @AndroidEntryPoint
    class EntryPoint : Hilt_EditAccountActivity_EntryPoint()

    @SuppressWarnings("MagicNumber")
    companion object {
        /**
         * The keys "values" and "fields" must match the ones readIntentExtras reads. A mismatch
         * leaves both lists empty, so no fields are shown.
         */
        fun buildArguments(customValues: ArrayList<CustomValue>, customFields: ArrayList<CustomUserField>): Bundle {
            val arguments = Bundle()
            arguments.putParcelableArrayList("values", customValues)
            arguments.putParcelableArrayList("fields", customFields)
            return arguments
        }
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Holds one UserFieldView2 per custom field, in customFields order. Every validity, change and
     * save pass walks its children.
     */
    lateinit var fieldsContainer: LinearLayout
    lateinit var progressBar: CircleProgressBar
    /**
     * Assigned in setupSaveMenuItem. It is written by refreshSaveButton and updateSaveEnabled, so
     * neither may run before that assignment.
     */
    lateinit var saveButton: MenuItem

    /**
     * Shared by the per-field text watchers and by the whole-form checks done on load and on save.
     */
    var validator = EditProfileFieldValidator()
    var customValues: ArrayList<CustomValue> = ArrayList()
    var customFields: ArrayList<CustomUserField> = ArrayList()

    /**
     * Holds the save request subscription. It is cleared in onDestroy, so a late result cannot
     * call finish or touch the views of a destroyed activity.
     */
    val disposables = CompositeDisposable()

    override fun onBackPressed() {
        // Any changed field leads to the discard confirmation. Only an unchanged form leaves
        // straight away.
        if (hasModifiedFields()) {
            showUnsavedDialog()
        } else {
            // Use post to clear focus for us
            fieldsContainer.hideKeyboard()
            fieldsContainer.post { finishAfterBack() }
        }
    }

    // Calls the base onBackPressed, needed from the posted runnable
    private fun finishAfterBack() {
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val childCount = fieldsContainer.childCount
        for (index in 0..childCount) {
            val child = fieldsContainer.getChildAt(index)
            // Only UserFieldView2 children get formatDate run again after the configuration
            // change; other children are skipped.
            if (child is UserFieldView2) {
                child.formatDate()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.n)

        // Must run before updateSaveEnabled below, which writes to saveButton.
        setupSaveMenuItem()

        // The extras are read before the views are built, because createFieldView looks up values
        // in customValues.
        readIntentExtras()

        val fieldsContainer = findViewById<LinearLayout>(R.id.O8)
        this.fieldsContainer = fieldsContainer
        progressBar = findViewById(R.id.W8)

        // Tapping the container's background hides the soft keyboard.
        fieldsContainer.setOnClickListener(::hideKeyboard)

        // Clears any children the layout already placed, so the container holds only the generated
        // field views.
        fieldsContainer.removeAllViews()

        for (customField in customFields) {
            val userFieldView = createFieldView(customField)
            fieldsContainer.addView(userFieldView)
        }

        // Sets the initial Save state. Save stays disabled until some field reports a change.
        updateSaveEnabled()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun setupSaveMenuItem() {
        findViewById<Toolbar>(R.id.Ka)?.let { toolbar ->
            val saveItem = toolbar.menu.add(
                    Menu.NONE,
                    R.id.k7,
                    1,
                    R.string.S4
            )

            saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Clicks go to onSaveMenuItemClick, which always returns true to mark the click as
            // handled.
            saveItem.setOnMenuItemClickListener { menuItem -> onSaveMenuItemClick(toolbar, this, menuItem) }

            saveButton = saveItem
        }
    }

    private fun readIntentExtras() {
        intent.extras?.let { extras ->
            val customValues = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableArrayList("values", CustomValue::class.java)
            } else {
                extras.getParcelableArrayList<CustomValue>("values")
            }
            val customFields = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableArrayList("fields", CustomUserField::class.java)
            } else {
                extras.getParcelableArrayList<CustomUserField>("fields")
            }

            // Only non-null lists replace the empty defaults.
            customValues?.let {
                this.customValues = customValues
            }
            customFields?.let {
                this.customFields = customFields
            }
        }
    }

    private fun createFieldView(field: CustomUserField): View {
        // With findLast, the last value wins when several share this field's id. For example,
        // fieldIds [3, 5, 3] for field 3 pick the third entry. No match leaves value null.
        val value = customValues.findLast {
            value -> value.fieldId == field.id
        }

        val userFieldView = UserFieldView2(this)
        userFieldView.customField = field
        userFieldView.customValue = value
        userFieldView.usePlainColours = false
        userFieldView.inflateView()
        userFieldView.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit first validates this one view, then recomputes the Save state across
                // all fields.
                validator.validateField(userFieldView)
                onFieldTextChanged(this@EditAccountActivity)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        return userFieldView
    }

    private fun onFieldTextChanged(activity: EditAccountActivity) {
        activity.refreshSaveButton()
    }

    private fun refreshSaveButton() {
        // Save needs both conditions. A valid but unchanged form keeps it disabled, and so does a
        // changed form with one invalid field.
        val isValid = validator.areAllFieldsValid(fieldsContainer)
        val hasChanged = hasModifiedFields()
        saveButton.isEnabled = isValid && hasChanged
    }

    private fun hasModifiedFields(): Boolean {
        // Scans every child without stopping early. An empty container yields false.
        var modified = false
        val childCount = fieldsContainer.childCount

        for (index in 0 until childCount) {
            val child = fieldsContainer.getChildAt(index)
            if (child is UserFieldView2) {
                if (child.isChanged()) {
                    modified = true
                }
            }
        }

        return modified
    }

    private fun updateSaveEnabled() {
        // Uses the same validateGroup(…, false) check that the save click makes, rather than
        // areAllFieldsValid.
        val isValid = validator.validateGroup(fieldsContainer, false)
        val hasChanged = hasModifiedFields()
        saveButton.isEnabled = isValid && hasChanged
    }

    private fun onSaveMenuItemClick(toolbar: Toolbar, activity: EditAccountActivity, menuItem: MenuItem): Boolean {
        toolbar.hideKeyboard()

        // Fields are validated again on click. A failing form shows the save-error toast and sends
        // nothing.
        if (activity.validator.validateGroup(activity.fieldsContainer, false)) {
            activity.performSave()
        } else {
            activity.showSaveError()
        }

        return true
    }

    private fun performSave() {
        // Each field view writes its own entries into values. The result is wrapped as {"values":
        // values} before it is sent.
        val values = JsonObject()

        val childCount = fieldsContainer.childCount
        for (index in 0 until childCount) {
            val child = fieldsContainer.getChildAt(index)
            if (child is UserFieldView2) {
                child.addToJson(values)
            }
        }

        val values2 = JsonObject()
        values2.add("values", values)

        // Progress is shown before the request starts, and both the success path and the error
        // path hide it again.
        setSaving(true)
        // Results are observed on the main thread because both callbacks touch views, and the
        // success path calls finish.
        val singleDisposable = accountRepository.updateCustomUserValues(values2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            onSaveFailed(this)
                        },
                        onSuccess = {
                            onSaveSucceeded(this)
                        }
                )

        disposables.add(singleDisposable)
    }

    private fun setSaving(saving: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.visibility = if (saving) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shared by the invalid-form click and the failed request: it hides progress and shows the
     * error toast.
     */
    private fun showSaveError() {
        setSaving(false)

        val toastHelper = ToastHelper()
        val toast = toastHelper.makeToast(this, getString(R.string.v0), false, false)
        toast.show()
    }

    private fun finishSaving() {
        setSaving(false)
        // Finishes directly after a successful save, skipping the unsaved-changes check that back
        // would run.
        finish()
    }

    private fun showUnsavedDialog() {
        val title = getString(R.string.d0)
        val message = getString(R.string.B)
        val discardButton = getString(R.string.C3)

        val activity = this
        // The only listener passed runs onDiscardConfirmed, which leaves without saving.
        DialogHelper.showInfoDialog(this, title, message, discardButton, null,
                DialogInterface.OnClickListener { _, _ -> onDiscardConfirmed(activity) },
                null
        )
    }

    private fun onSaveFailed(activity: EditAccountActivity) {
        activity.showSaveError()
    }

    private fun onSaveSucceeded(activity: EditAccountActivity) {
        activity.finishSaving()
    }

    /**
     * Follows the same steps as the unchanged branch of onBackPressed, but ends in
     * finishAfterBack. Calling the overridden onBackPressed instead would find the fields still
     * modified and show this dialog again.
     */
    private fun onDiscardConfirmed(activity: EditAccountActivity) {
        // Use post to clear focus for us
        activity.fieldsContainer.hideKeyboard()
        activity.fieldsContainer.post(::onDiscardConfirmedDelayed)
    }

    private fun onDiscardConfirmedDelayed() {
        finishAfterBack() //Use explicit method separate from onBackPressed - we handle it with post in activity
    }

    /**
     * Target of the container's click listener; a null view is ignored.
     */
    private fun hideKeyboard(view: View?) {
        view?.hideKeyboard()
    }
}
