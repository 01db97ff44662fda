package uk.co.valroro.theme.widget.layout

import androidx.viewpager.widget.PagerTabStrip

/**
 * Built with a null context.
 */
class DPagerTabStrip : PagerTabStrip(null)
