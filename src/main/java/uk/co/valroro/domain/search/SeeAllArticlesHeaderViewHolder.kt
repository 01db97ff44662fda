/*
 * Binds an articles header row in search results, setting its title and showing or hiding a
 * see-all control whose clicks run the callback given at construction.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R

class SeeAllArticlesHeaderViewHolder(private val rootView: View, private val seeAllClick: () -> Unit) :
    BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private val label: TextView by lazy { rootView.findViewById<TextView>(R.id.K5) }
    private val seeAll: View by lazy { rootView.findViewById<View>(R.id.k1) }

    /**
     * Reading seeAll here triggers its lazy lookup, so the listener is attached once and stays in
     * place across rebinds.
     */
    init {
        seeAll.setOnClickListener {
            onSeeAllClick(it)
        }
    }

    override fun bindCustomView(element: SearchListItem, data: Void?) {
        bindSearchItem(element, data)
    }

    private fun onSeeAllClick(view: View) {
        seeAllClick()
    }

    /**
     * Only HeaderItemArticles updates the views; any other item leaves them as they were last
     * bound.
     */
    private fun bindSearchItem(entity: SearchListItem, data: Void?) {
        when (entity) {
            is SearchListItem.HeaderItemArticles -> {
                label.text = entity.title
                seeAll.visibility = if (entity.showSeeAll) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }
}
