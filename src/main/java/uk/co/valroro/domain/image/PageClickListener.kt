/*
 * Callback that receives the index of a tapped pager page.
 */
package uk.co.valroro.domain.image

interface PageClickListener {
    fun onPageClick(position: Int)
}
