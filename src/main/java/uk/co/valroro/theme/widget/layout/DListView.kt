/*
 * Applies background colour and drawable from layout attributes to a ListView by handing a
 * DListViewAttributes object to withStyleable during construction.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.withStyleable

class DListView @JvmOverloads
constructor (
    context: Context,
    attributeSet: AttributeSet? = null
) : ListView(context, attributeSet) {

    // Declared above init, so it exists when init uses it.
    private val attributeCall: DListViewAttributes = DListViewAttributes(this)

    init {
        applyListAttributes(attributeSet)
    }

    private fun applyListAttributes(attributeSet: AttributeSet?) {
        context.withStyleable(attributeSet, R.styleable.DListView, attributeCall)
    }
}
