/*
 * Lists the stickers of one pack as images loaded with Glide, and emits a StickerInPackV2 on
 * clickSubject when one is tapped. Both properties must be assigned before the RecyclerView first
 * asks for the item count, since reading an unset lateinit throws.
 */
package uk.co.valroro.widgets.comment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.view.getLayoutInflater
import uk.co.valroro.widgets.sticker.pack.StickerPackData
import uk.co.valroro.widgets.sticker.single.StickerData

class StickerRecyclerAdapterV2 : RecyclerView.Adapter<StickerRecyclerAdapterV2.StickerViewHolder>() {

    lateinit var stickerPack: StickerPackData
    lateinit var clickSubject: PublishSubject<StickerInPackV2>


    override fun onBindViewHolder(viewHolder: StickerViewHolder, position: Int) {
        val sticker = stickerPack.stickers[position]
        // Stickers with a null url start no image load.
        sticker.url?.let {
            Glide.with(viewHolder.image.context).load(it).into(viewHolder.image)
        }

        // Set on every bind so that a recycled holder reports the sticker now at its position.
        viewHolder.image.setOnClickListener {
            Timber.d("Clicked")
            clickSubject.onNext(StickerInPackV2(stickerPack, sticker))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = parent.getLayoutInflater().inflate(R.layout.g1, parent, false)
        return StickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return stickerPack.stickers.size
    }

    class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.xa)
    }
}
