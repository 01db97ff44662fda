/*
 * A view holder that keeps its item view and adds no behaviour.
 */
package uk.co.valroro.feature.lms.ui.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NoOpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
