/*
 * A ScrollView with no added behaviour and a protected constructor.
 */
package uk.co.valroro.theme.widget.layout

import android.widget.ScrollView

class DScrollView protected constructor() : ScrollView(null)
