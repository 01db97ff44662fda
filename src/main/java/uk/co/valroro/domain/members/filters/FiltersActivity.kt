/*
 * Builds a filter screen from the filter list that the injected FiltersDataSource publishes, lets
 * the user clear or apply selections, and reports the outcome to the caller through Contract.
 * onCreate binds the views and adds the apply item before it observes the list, because each bound
 * filter calls updateState, which reads those lateinit fields. Apply finishes with RESULT_OK. Back
 * discards the values first.
 */
package uk.co.valroro.domain.members.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.view.ClearFilterInterface
import uk.co.valroro.domain.members.filters.view.ViewFilter

@AndroidEntryPoint
class FiltersActivity : Hilt_FiltersActivity() {

    private val viewModel by viewModels<FiltersActivityVM>()

    private lateinit var toolbar: Toolbar
    private lateinit var applyButton: MenuItem
    private lateinit var btnClear: TextView
    private lateinit var filtersView: ViewGroup
    private lateinit var selectedCount: TextView

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    /**
     * Clear is enabled only while something is selected, and apply only while there are pending
     * changes. The count is inserted into a format string.
     */
    private fun updateState() {
        btnClear.isEnabled = filtersDataSource.hasSelectedFilters()
        applyButton.isEnabled = filtersDataSource.hasPendingChanges()
        val textCount = filtersDataSource.countSelectedFilters()
        selectedCount.text = getString(R.string.h3, textCount)
    }

    private fun onApplyClick(item: MenuItem): Boolean {
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }

    private fun addApplyMenuItem(): MenuItem {
        val menu = toolbar.menu.add(
            Menu.NONE, R.id.x0,
            1, R.string.c
        ).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Starts disabled, and stays so until updateState sees pending changes.
        menu.isEnabled = false
        menu.setOnMenuItemClickListener(::onApplyClick)
        return menu
    }

    /**
     * The data source is reset first. Then each child that implements ClearFilterInterface resets
     * its own widgets, and other children are skipped.
     */
    private fun clearAllFilters() {
        filtersDataSource.clearSelections()
        for (i in 0 until filtersView.childCount) {
            val filter = filtersView.getChildAt(i)
            if (filter is ClearFilterInterface) {
                filter.clear()
            }
        }
    }

    /**
     * Finishing here leaves the default RESULT_CANCELED, so Contract reports a failure.
     */
    override fun onBackPressed() {
        filtersDataSource.clearAllValues()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.l)

        toolbar = findViewById(R.id.Ka)
        applyButton = addApplyMenuItem()
        btnClear = findViewById(R.id.o1)
        filtersView = findViewById(R.id.F3)
        selectedCount = findViewById(R.id.Z9)

        filtersDataSource.liveFilters
            .observe(this, { filters ->
                filtersView.removeAllViews()
                // The index counts skipped entries too. With filters [blank, "A"], "A" has index
                // 1, so no view is marked first.
                filters.forEachIndexed { index, filter ->
                    if (filter.label.isNullOrBlank()) return@forEachIndexed
                    val view = ViewFilter(this).also { view ->
                        view.bind(filter) { updateState() }
                        if (index == 0) {
                            view.markFirst()
                        }
                    }
                    filtersView.addView(view)
                }
            })
        // Runs after the observer is registered, so any list published by the refresh is rendered.
        viewModel.refresh()
        btnClear.setOnClickListener { clearAllFilters() }
    }

    class Contract : ActivityResultContract<Unit, Result<Unit>>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, FiltersActivity::class.java)

        /**
         * Any code other than RESULT_OK, including a back press, becomes a failure that wraps an
         * InterruptedException.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<Unit> {
            return when (resultCode) {
                Activity.RESULT_OK -> return Result.success(Unit)
                else -> Result.failure(InterruptedException(error_message))
            }
        }

        private companion object {
            private const val error_message = "Filters page was closed"
        }
    }
}
