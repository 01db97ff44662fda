/*
 * Called with the DListView typed array, it applies the dAndroid_background value as a background
 * colour and then the android:background value as a drawable to the list view.
 */
package uk.co.valroro.theme.widget.layout

import android.content.res.TypedArray
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.applyBackgroundColor
import uk.co.valroro.theme.widget.applyBackgroundDrawable

internal class DListViewAttributes(private var target: DListView) : (TypedArray) -> Unit {

    override fun invoke(attrs: TypedArray): Unit = with(attrs) {
        applyBackgroundColor(target, R.styleable.DListView_dAndroid_background)
        applyBackgroundDrawable(target, R.styleable.DListView_android_background)
    }
}
