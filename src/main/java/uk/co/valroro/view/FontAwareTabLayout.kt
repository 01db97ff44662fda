/*
 * Tab layout that draws each tab's text with a typeface loaded from a font asset path given in
 * XML. At construction, init reads the path from the attribute set and loads it into
 * calligraphyTypeface. newTab gives every tab the custom layout L1 and copies the current tab text
 * colours into its android.R.id.text1 view, and setTabTextColors pushes later colour changes to
 * tabs that already exist.
 */
package uk.co.valroro.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import io.github.inflationx.calligraphy3.TypefaceUtils
import uk.co.valroro.disciple.R

/**
 * Extends tab layout and employs calligraphy library
 * in order to set a custom font from an XML attribute.
 */
class FontAwareTabLayout(
    context: Context,
    attrs: AttributeSet
) : TabLayout(context, attrs) {

    private var fontPath: String? = null

    var calligraphyTypeface: Typeface? = null

    init {
        initAttributes(attrs)
    }

    override fun newTab(): Tab {
        val tab = super.newTab()
        // The custom view must contain a TextView with id android.R.id.text1, because
        // applyTabTextColor looks it up there.
        tab.setCustomView(R.layout.L1)

        // Skipped when no text colours are set, so the tab keeps the layout's own colour.
        tabTextColors?.let {
            applyTabTextColor(tab, it)
        }

        return tab
    }

    private fun initAttributes(attrs: AttributeSet) {
        val context = context
        // Only the first attribute id is used; its entry name is looked up as an attribute in the
        // XML.
        fontPath = resolveAttributeValue(
            context,
            attrs,
            intArrayOf(uk.co.valroro.lib.design.R.attr.h)
        )

        loadTypeface()
    }

    private fun loadTypeface() {
        fontPath?.let {
            // Nothing is loaded when no path was found, so calligraphyTypeface stays null.
            calligraphyTypeface = TypefaceUtils.load(resources.assets, it)
        }
    }

    private fun resolveAttributeValue(
        context: Context,
        attrs: AttributeSet?,
        idArray: IntArray?
    ): String? {
        if (idArray == null || attrs == null) {
            return null
        }

        val attributeName: String = try {
            context.resources.getResourceEntryName(idArray[0])
        } catch (ignored: Resources.NotFoundException) {
            return null
        }

        // -1 is returned when the attribute is not a resource reference.
        val attributeResourceValue = attrs.getAttributeResourceValue(null, attributeName, -1)

        // A reference such as @string/x gives a positive id and resolves to that string; a literal
        // path is read as raw text instead.
        return if (attributeResourceValue > 0) {
            context.getString(attributeResourceValue)
        } else {
            attrs.getAttributeValue(null, attributeName)
        }
    }

    override fun setTabTextColors(textColor: ColorStateList?) {
        super.setTabTextColors(textColor)

        val tabCount = this.tabCount
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            applyTabTextColor(tab, textColor)
        }
    }

    private fun applyTabTextColor(tab: Tab?, colorStateList: ColorStateList?) {
        // Throws if the tab is null or has no custom view; tabs created through newTab always get
        // one.
        tab!!.customView!!.findViewById<TextView>(android.R.id.text1)
            .setTextColor(colorStateList)
    }
}
