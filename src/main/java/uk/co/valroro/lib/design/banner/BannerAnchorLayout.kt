/*
 * A vertical LinearLayout that acts as the anchor into which banners are added.
 */
package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BannerAnchorLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
