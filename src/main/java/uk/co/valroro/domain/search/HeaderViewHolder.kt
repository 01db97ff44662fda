/*
 * Binds a search list header, showing its title and showing the subtitle only when one is present.
 */
package uk.co.valroro.domain.search

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R

class HeaderViewHolder(private val rootView: View) :
    BaseEndlessListViewHolder2<SearchListItem, Void>(rootView) {

    private val titleView: TextView by lazy { rootView.findViewById(R.id.K5) }
    private val subtitleView: TextView by lazy { rootView.findViewById(R.id.S5) }

    override fun bindCustomView(element: SearchListItem, wrapperData: Void?) {
        // Any other element type is ignored, so the views keep whatever they showed before.
        if (element is SearchListItem.HeaderItem) {
            subtitleView.visibility = if (element.subtitle != null) View.VISIBLE else View.GONE
            titleView.text = element.title
            subtitleView.text = element.subtitle
        }
    }
}
