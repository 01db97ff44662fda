/*
 * A tab strip that reads its attributes when it is built. The init block passes the DPagerTabStrip
 * styleable to a DPagerTabStripAttributes callback whose target is this view.
 */
package uk.co.valroro.theme.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerTabStrip
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.withStyleable

/**
 * Pager tab strip that is themed through DPagerTabStripAttributes.
 */
class DPagerTabStrip @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : PagerTabStrip(context, attributeSet) {

    init {
        context.withStyleable(attributeSet, R.styleable.DPagerTabStrip, DPagerTabStripAttributes().also { it.target = this })
    }
}
