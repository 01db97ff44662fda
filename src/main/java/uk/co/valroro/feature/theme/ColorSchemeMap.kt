/*
 * Turns an attribute reference string into a color from a ColorScheme. A key map built once in
 * create links each string form to a ThemeColor attribute ID. resolveColor then looks up that ID's
 * resource entry name in the scheme's colors and parses the hex value.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color

class ColorSchemeMap private constructor(
    private val scheme: ColorScheme,
    private val attrIds: Map<String, Int>
) {

    fun resolveColor(context: Context, attrValue: String): Int? {

        // Returns null when the string is not a known key, or when the scheme has no color under
        // that entry name.
        val actualRes = attrIds[attrValue]
        if (actualRes != null) {

            val actualName = context.resources.getResourceEntryName(actualRes)
            val actualColorHex = scheme.colors[actualName]
            if (actualColorHex != null) {
                return Color.parseColor(actualColorHex)
            }

        }

        return null
    }

    companion object {

        private fun buildAttrMap(): Map<String, Int> {

            // Each ThemeColor gets two keys: "?" plus its numeric attrRes, and "?attr/" plus its
            // actualName.
            val webAttr = ThemeColor.values().associate { themeColor ->
                "?${themeColor.attrRes}" to themeColor.attrRes
            }

            val androidAttr = ThemeColor.values().associate { themeColor ->
                "?attr/${themeColor.actualName}" to themeColor.attrRes
            }

            return webAttr + androidAttr

        }

        fun create(colorScheme: ColorScheme): ColorSchemeMap {
            return ColorSchemeMap(colorScheme, buildAttrMap())
        }

    }

}
