/*
 * Adds view-inflation hooks for MaterialToolbar to the receiving scope's entries. One generic
 * entry rereads the toolbar's title, subtitle and logo attributes from the layout. Three resource
 * entries map themed colours onto the navigation icon, the title text and overflow icon, and the
 * background. Neither function touches a view directly; they only append entries for the scope to
 * apply later.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.R
import com.google.android.material.appbar.MaterialToolbar
import uk.co.valroro.lib.design.appbar.LogoExt

/**
 * Overrides parts of the [MaterialToolbar] view inflation process.
 */
internal object MaterialToolbarInterceptor {

    /**
     * Attributes are resolved against the Toolbar styleable with toolbarStyle as the default style
     * attribute, so values from the theme's toolbar style count along with those on the tag. When
     * attrs is null, nothing is changed.
     */
    fun GenericOverrideScope.overrideAppToolbarAttributes() {
        entries += GenericEntry(
            expectedType = MaterialToolbar::class.java,
            modify = modify@{ toolbar: MaterialToolbar, attrs: AttributeSet? ->
                attrs?.let {
                    val typedArray = toolbar.context.obtainStyledAttributes(
                        it,
                        R.styleable.Toolbar,
                        R.attr.toolbarStyle,
                        0
                    )

                    val title = typedArray.getText(R.styleable.Toolbar_title)
                    val subtitle = typedArray.getText(R.styleable.Toolbar_subtitle)

                    // A non-blank title wins: the logo is cleared and the title and subtitle are
                    // applied. A blank or missing title with a logo set swaps in the logo from
                    // LogoExt and clears both texts, so title "" plus a logo shows only that logo.
                    // A blank title with no logo leaves the toolbar untouched.
                    when {
                        title.isNullOrBlank() -> {
                            if (typedArray.getDrawable(R.styleable.Toolbar_logo) != null) {
                                toolbar.logo = LogoExt.getLogo(toolbar.context)
                                toolbar.title = null
                                toolbar.subtitle = null
                            }
                        }
                        else -> {
                            toolbar.logo = null
                            toolbar.title = title
                            toolbar.subtitle = subtitle
                        }
                    }

                    // Recycled only after every read, since the TypedArray must not be used once
                    // it has been returned.
                    typedArray.recycle()
                }
            }
        )
    }

    fun OverrideScope.overrideAppToolbarColors() {
        entries += ResourceEntry(
            expectedType = MaterialToolbar::class.java,
            targetResourceId = R.attr.navigationIconTint,
            defStyleAttr = R.attr.toolbarStyle,
            modify = { view: MaterialToolbar, _, color: Int ->
                view.setNavigationIconTint(color)
            }
        )

        entries += ResourceEntry(
            expectedType = MaterialToolbar::class.java,
            targetResourceId = R.attr.titleTextColor,
            defStyleAttr = R.attr.toolbarStyle,
            modify = { view: MaterialToolbar, _, color: Int ->
                view.apply {
                    setTitleTextColor(color)
                    // The overflow icon's drawable is tinted with the title colour so both match,
                    // and a missing icon is skipped.
                    overflowIcon?.let { DrawableCompat.setTint(it, color) }
                }
            }
        )

        // The resolved background attribute is applied as a flat colour, replacing any background
        // drawable.
        entries += ResourceEntry(
            expectedType = MaterialToolbar::class.java,
            targetResourceId = android.R.attr.background,
            defStyleAttr = R.attr.toolbarStyle,
            modify = { view: MaterialToolbar, _, color: Int ->
                view.setBackgroundColor(color)
            }
        )
    }
}
