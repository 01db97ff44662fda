/*
 * A ConstraintLayout that inflates a WebView together with an error text, a progress bar, an
 * indeterminate loader and a container, then themes them and shows or hides them. The color scheme
 * and progress mode are read from XML attributes during construction. Colors are applied once
 * inflation finishes, and again whenever setColorScheme changes the scheme. setLoading picks which
 * progress widgets are visible for the current mode, and setProgressMode re-runs it with the
 * stored loading flag. A separate custom view can be attached to, and removed from, the hosting
 * Activity's window decor view.
 */
package uk.co.valroro.feature.webview

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.managers.FragmentComponentManager
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.webview.databinding.AppWebviewBinding

class AppWebView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {}

    enum class ProgressMode {
        DETERMINATE, INDETERMINATE
    }

    enum class ColorScheme {
        NONE, WALL, POST
    }

    /**
     * Inflated and attached to this layout on first access; the NONE mode does no synchronization,
     * so it should only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AppWebviewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val decorView: ViewGroup
        get() {
            // The cast fails if the context does not resolve to an Activity.
            val activity = FragmentComponentManager.findActivity(context) as Activity
            return activity.window.decorView as ViewGroup
        }

    private var customView: View? = null
    private var loading = false
    private var colorScheme: ColorScheme = ColorScheme.NONE
    private var progressMode: ProgressMode = ProgressMode.INDETERMINATE

    /**
     * Runs after the field initializers above, so their defaults are already set and serve as the
     * fallback values in readAttributes.
     */
    init {
        readAttributes(attrs)
    }

    fun removeCustomView() {
        customView?.let {
            decorView.removeView(it)
            customView = null
        }
    }

    fun readAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AppWebView, 0, 0)
        // The attribute integer is used directly as an ordinal, so it must fall inside the enum's
        // range or the array lookup throws.
        var index = ta.getInt(R.styleable.AppWebView_colorScheme, colorScheme.ordinal)
        colorScheme = ColorScheme.values()[index]
        index = ta.getInt(R.styleable.AppWebView_progressMode, progressMode.ordinal)
        progressMode = ProgressMode.values()[index]
        // A TypedArray must be recycled once it has been read.
        ta.recycle()
    }

    /**
     * Reports whether the web view has navigation history to go back to.
     */
    fun canGoBack(): Boolean = binding.webView.canGoBack()

    /**
     * NONE only sets black text and clears the backgrounds; it leaves any progress tints set by an
     * earlier scheme in place.
     */
    fun applyColorScheme() {
        var background: Int? = null
        var detail: Int? = null
        var tint: Int? = null
        val text: Int
        when (colorScheme) {
            ColorScheme.WALL -> {
                background = ThemeColor.WALL_BACKGROUND.colorInt(context)
                text = ThemeColor.WALL_TEXT.colorInt(context)
                detail = ThemeColor.WALL_DETAIL.colorInt(context)
                tint = ThemeColor.WALL_TINT.colorInt(context)
            }
            ColorScheme.POST -> {
                background = ThemeColor.POST_BACKGROUND.colorInt(context)
                text = ThemeColor.POST_TEXT.colorInt(context)
                detail = ThemeColor.POST_DETAIL.colorInt(context)
                tint = ThemeColor.POST_TINT.colorInt(context)
            }
            else -> {
                text = ContextCompat.getColor(context, android.R.color.black)
            }
        }

        if (detail != null) {
            binding.progressBar.progressBackgroundTintList = ColorStateList.valueOf(detail)
        }
        if (tint != null) {
            binding.progressBar.progressTintList = ColorStateList.valueOf(tint)
            binding.progressLoader.indeterminateTintList = ColorStateList.valueOf(tint)
        }
        binding.textView.setTextColor(text)
        if (background != null) {
            binding.textView.setBackgroundColor(background)
            binding.root.setBackgroundColor(background)
            binding.webView.setBackgroundColor(background)
        } else {
            binding.textView.background = null
            binding.root.background = null
            binding.webView.background = null
        }
    }

    val errorText: TextView
        get() = binding.textView

    val webView: WebView
        get() = binding.webView

    fun setCustomView(view: View) {
        val decorView = decorView
        customView?.let { decorView.removeView(it) }
        customView = view
        // A width and height of -1 are MATCH_PARENT, so the view fills the decor view; any earlier
        // custom view is removed first, so at most one is attached.
        decorView.addView(view, -1, -1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applies the scheme read from the attributes once this view's XML inflation finishes.
        applyColorScheme()
    }

    /**
     * Null is treated as NONE, and colors are reapplied only when the scheme actually changes.
     */
    fun setColorScheme(scheme: ColorScheme?) {
        val newScheme = scheme ?: ColorScheme.NONE
        if (colorScheme != newScheme) {
            colorScheme = newScheme
            applyColorScheme()
        }
    }

    fun setLoading(loading: Boolean) {
        // Stored so that setProgressMode can reapply visibility without a new loading value.
        this.loading = loading
        when (progressMode) {
            ProgressMode.INDETERMINATE -> {
                binding.progressLoader.visibility = if (loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.progressBar.visibility = View.GONE
                // The determinate widgets stay hidden in this mode whatever the loading flag is.
                binding.container.visibility = View.GONE
            }

            ProgressMode.DETERMINATE -> {
                binding.progressLoader.visibility = View.GONE
                binding.progressBar.visibility = if (loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The bar and the container are shown and hidden together.
                binding.container.visibility = if (loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    fun setProgress(progress: Int) {
        // Only sets the bar's value; whether the bar is visible depends on setLoading and the
        // mode.
        binding.progressBar.progress = progress
    }

    fun setProgressMode(progressMode: ProgressMode) {
        this.progressMode = progressMode
        setLoading(loading)
    }
}
