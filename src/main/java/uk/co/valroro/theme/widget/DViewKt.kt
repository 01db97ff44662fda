/*
 * Helpers that look up the app's CustomTheme from a view, context, activity or fragment, plus
 * TypedArray extensions that copy one styled attribute onto a widget. Most apply functions read
 * the attribute as a string. Values containing "#" or "@", or that are not integers, go through
 * getColorStateList. A plain integer is an index into the theme's colours or shape drawables.
 * withStyleable obtains the TypedArray, passes it to its callback and then recycles it, so the
 * apply functions belong inside that callback. Every theme lookup casts the application context to
 * DiscipleApplication.
 */
@file:JvmName("DViewKt")

package uk.co.valroro.theme.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.CustomTheme

/**
 * The cast throws ClassCastException unless the application object is a DiscipleApplication.
 */
fun View.themeFromView(): CustomTheme =
        (context.applicationContext as DiscipleApplication).customTheme

fun Context.themeFromContext(): CustomTheme =
        (applicationContext as DiscipleApplication).customTheme

/**
 * The extension above compiles to a static themeFromView(View) in DViewKt, which has the same JVM
 * signature as this function, so each needs a distinct JVM name.
 */
@JvmName("themeOfView")
fun themeFromView(view: View): CustomTheme = view.themeFromView()

@JvmName("themeOfContext")
fun themeFromContext(context: Context): CustomTheme = context.themeFromContext()

fun Activity.themeFromActivity(): CustomTheme =
        (applicationContext as DiscipleApplication).customTheme

/**
 * context!! throws NullPointerException while the fragment is not attached.
 */
fun Fragment.themeFromFragment(): CustomTheme =
        (context!!.applicationContext as DiscipleApplication).customTheme

/**
 * The getter compiles to getThemeFromFragment, so it does not clash with the function of the same
 * name.
 */
val Fragment.themeFromFragment: CustomTheme
    get() = themeFromFragment()

/**
 * Values holding a literal colour or a resource reference ("#" or "@") are read as colours;
 * any other value is an index into the theme's colours.
 */
fun TypedArray.applyBackgroundColor(view: View, attr: Int, alphaAttr: Int = -1) {
    // alphaAttr defaults to -1, meaning no alpha attribute, which gives full opacity. The colour
    // passes through withAlpha only when the alpha is below 1.
    if (hasValue(attr)) {
        val alpha: Float = if (alphaAttr > -1) getFloat(alphaAttr, 1f) else 1f
        // Any value containing "#" or "@", or that is not an Int index (a colour state list's
        // path), is resolved as a colour; an Int is a theme colour index.
        val styleableValue = getString(attr)!!
        val int = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor
        } else {
            // For example, the value "3" becomes the theme's colour at index 3.
            view.themeFromView().getColor(styleableValue.toInt())
        }
        
        view.setBackgroundColor(if (alpha < 1f) int.withAlpha(alpha) else int)
    }
}

fun TypedArray.applyBackgroundAlpha(view: View, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val alpha: Float = styleableValue.toFloat()
        // Drawable alpha runs from 0 to 255, and toInt truncates, so "0.5" gives 127. A value that
        // is not a number makes toFloat throw NumberFormatException.
        view.background.alpha = (alpha * 255f).toInt()
    }
}

fun TypedArray.applyCardBackgroundColor(view: CardView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        // Unlike the text colour helpers, this one keeps the whole state list, so per-state
        // colours from a resource survive.
        val stateList = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            ColorStateList.valueOf(int)
        }
        
        view.setCardBackgroundColor(stateList)
    }
}

fun TypedArray.applyTextColor(view: TextView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            // Only the default colour is kept, so state-specific entries of a colour state list
            // are dropped.
            view.setTextColor(colorList.defaultColor)
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            view.setTextColor(int)
        }
    }
}

fun TypedArray.applyTextColorResource(view: TextView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        // There is no literal or reference branch here: the value must parse as an Int, or toInt
        // throws. The theme supplies a full state list for that index.
        val stateList = view.themeFromView().getColorStateList(styleableValue.toInt())
        view.setTextColor(stateList)
    }
}

fun TypedArray.applyLinkTextColor(view: TextView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            view.setLinkTextColor(colorList.defaultColor)
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            view.setLinkTextColor(int)
        }
    }
}

fun TypedArray.applyButtonTint(view: RadioButton, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val (color1, color2) = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor to colorList.defaultColor
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            int to int
        }
        
        // A negative state id matches when state_active is absent. Both entries hold the same
        // colour, so the tint looks the same whether or not the button is active.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_active),
                        intArrayOf(android.R.attr.state_active)
                                          ),
                intArrayOf(color1, color2)
                                           )
        view.buttonTintList = colorStateList
    }
}

/**
 * Not used in this file.
 * Tints the view's mutated background drawable with the colour taken from the attribute,
 * rather than replacing the background.
 */
fun TypedArray.applyBackgroundTint(view: View, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val color = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor
        } else {
            view.themeFromView().getColor(styleableValue.toInt())
        }
        
        // mutate() keeps the tint from spreading to other views that share this drawable's
        // constant state.
        view.background.mutate().setTint(color)
    }
}

fun TypedArray.applyBackgroundTintList(view: View, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val (color1, color2) = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor to colorList.defaultColor
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            int to int
        }
        
        // The list is built the same way as in applyButtonTint, with one colour for both the
        // active and inactive states.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_active),
                        intArrayOf(android.R.attr.state_active)
                                          ),
                intArrayOf(color1, color2)
                                           )
        view.backgroundTintList = colorStateList
    }
}

/**
 * Uses the attribute's value as an index into the theme's shape drawables and sets the
 * resulting drawable as the view's background.
 */
fun TypedArray.applyBackgroundDrawable(view: View, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val shapeDrawable = view.themeFromView().getShapeDrawable(styleableValue.toInt())
        // This replaces any earlier background, including one set by applyBackgroundColor.
        view.background = shapeDrawable
    }
}

fun TypedArray.applyCompoundDrawableTint(view: TextView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            val compoundDrawables = view.compoundDrawables
            (0..3).forEach {
                if (compoundDrawables[it] != null) {
                    val colorFilter = PorterDuffColorFilter(colorList.defaultColor, PorterDuff.Mode.SRC_IN)
                    compoundDrawables[it].colorFilter = colorFilter
                }
            }
        } else {
            val defaultColor = view.themeFromView().getColor(styleableValue.toInt())
            val drawables = view.compoundDrawables
            // The theme-index path tints the same four slots, with the colour taken from the
            // theme.
            drawables.forEach {
                if (it != null) {
                    val colorFilter = PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
                    it.colorFilter = colorFilter
                }
            }
        }
    }
}


fun TypedArray.applyHelperTextColor(view: TextInputLayout, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val stateList = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            // The result collapses to a single colour, so the helper text does not change with
            // state.
            ColorStateList.valueOf(colorList.defaultColor)
        } else {
            val colorList = view.themeFromView().getColor(styleableValue.toInt())
            ColorStateList.valueOf(colorList)
        }
        
        view.setHelperTextColor(stateList)
    }
}

fun TypedArray.applyCounterTextColor(view: TextInputLayout, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        val stateList = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            ColorStateList.valueOf(colorList.defaultColor)
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            ColorStateList.valueOf(int)
        }
        
        view.setCounterTextColor(stateList)
    }
}

fun TypedArray.applyHintTextColor(view: EditText, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            
            view.setHintTextColor(colorList.defaultColor)
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            
            view.setHintTextColor(int)
        }
    }
}

fun TypedArray.applyHintAndDefaultHintColor(view: TextInputLayout, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            
            view.setHintTextColor(ColorStateList.valueOf(colorList.defaultColor))
            // Both the hint colour and the default hint colour get the same value, so the hint
            // keeps one colour whether it is collapsed or expanded.
            view.setDefaultHintTextColor(ColorStateList.valueOf(colorList.defaultColor))
        } else {
            val int = view.themeFromView().getColor(styleableValue.toInt())
            
            view.setHintTextColor(ColorStateList.valueOf(int))
            view.setDefaultHintTextColor(ColorStateList.valueOf(int))
        }
    }
}

/**
 * Not used in this file.
 * Applies the attribute's colour, optionally with alpha, as a colour filter on the image;
 * vector drawables are filtered with SRC_IN.
 */
fun TypedArray.applyImageTint(view: ImageView, attr: Int, alphaAttr: Int = 0) {
    if (hasValue(attr)) {
        // When the alpha attribute is absent, getFloat returns 1f, which means the colour is left
        // unchanged.
        val alpha: Float = getFloat(alphaAttr, 1f)
        val styleableValue = getString(attr)!!
        val defaultColor = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor
        } else {
            view.themeFromView().getColor(styleableValue.toInt())
        }
        
        val int = if (alpha < 1f) defaultColor.withAlpha(alpha) else defaultColor
        
        // A VectorDrawable is filtered with SRC_IN so the colour fills only the vector's pixels.
        // Other drawables use ImageView's single-colour filter, which blends with SRC_ATOP.
        if (view.drawable is VectorDrawable) {
            view.setColorFilter(int, android.graphics.PorterDuff.Mode.SRC_IN)
        } else {
            view.setColorFilter(int)
        }
    }
}

fun TypedArray.applyImageDrawable(view: ImageView, attr: Int) {
    if (hasValue(attr)) {
        val styleableValue = getString(attr)!!
        // The attribute must be an integer index into the theme's shape drawables, or toInt
        // throws.
        val shapeDrawable = view.themeFromView().getShapeDrawable(styleableValue.toInt())
        view.setImageDrawable(shapeDrawable)
    }
}

fun TypedArray.applyStrokeColor(view: MaterialCardView, attr: Int, alphaAttr: Int) {
    if (hasValue(attr)) {
        // This alpha index has no default, so callers must always pass one. A missing value reads
        // as 1f, which means no change.
        val alpha: Float = getFloat(alphaAttr, 1f)
        val styleableValue = getString(attr)!!
        val defaultColor = if (styleableValue.contains("#") || styleableValue.contains("@") || styleableValue.toIntOrNull() == null) {
            val colorList = getColorStateList(attr)!!
            colorList.defaultColor
        } else {
            view.themeFromView().getColor(styleableValue.toInt())
        }
        
        // For example, an alpha of 0.4 sends the colour through withAlpha, while an alpha of 1
        // uses it as is.
        val int = if (alpha < 1f) defaultColor.withAlpha(alpha) else defaultColor
        view.strokeColor = int
    }
}

fun Context.withStyleable(
        attrs: AttributeSet?,
        id: IntArray,
        onStyle: (TypedArray) -> Unit
): Unit {
    // With defStyleAttr and defStyleRes both 0, only the XML attributes and the context theme are
    // resolved; no default style is merged in.
    val typedArray = theme.obtainStyledAttributes(
            attrs,
            id,
            0,
            0
                                                 )
    onStyle(typedArray)
    // The TypedArray is recycled once the callback returns, so a reference kept beyond onStyle
    // must not be read afterwards.
    typedArray.recycle()
}
