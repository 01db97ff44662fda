/*
 * Custom ConstraintLayout that switches between a progress spinner and its image and text
 * children, to show a pending state.
 */
package uk.co.valroro.domain.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.valroro.disciple.R

class ProgressLikeButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var progressBar: ProgressBar
    private lateinit var imageView: View
    private lateinit var textView: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views come from inflating the layout into this view here, so the lateinit
        // fields are only set after inflation finishes. Calling setLoading earlier throws
        // UninitializedPropertyAccessException.
        inflate(context, R.layout.E1, this)
        progressBar = findViewById(R.id.b6)
        imageView = findViewById(R.id.X5)
        textView = findViewById(R.id.d6)
    }

    fun setLoading(loading: Boolean) {
        // The two states are exclusive: loading shows only the spinner, otherwise only the image
        // and text are shown.
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        imageView.visibility = if (loading) View.GONE else View.VISIBLE
        textView.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
