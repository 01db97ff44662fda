/*
 * Wraps a Material tab strip and a divider view, inflated from a layout into this FrameLayout, and
 * exposes colour properties, tab management and ViewPager2 linking. Each colour property is
 * observable, so every assignment pushes the value straight to the inner views. The divider tint
 * is read from styled attributes during construction, after inflation, so the views already exist.
 * While attached to a window, an inner listener bolds the selected tab's text and makes it plain
 * again when another tab is chosen. Most calls do nothing if the inner tab layout was not found,
 * but creating, adding and clearing tabs throw instead.
 */
package uk.co.valroro.lib.design.tabs

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.google.android.material.tabs.TabLayout as MaterialTabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import kotlin.properties.Delegates
import uk.co.valroro.lib.design.R

class TabLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

  private var tabLayout: MaterialTabLayout? = null
  private var dividerView: View? = null

  private val tabTextDecorator: TabTextDecorator = TabTextDecorator()

  /**
   * Starts at -1, and the observer runs only on assignment, so nothing reaches the divider until a
   * value is set.
   */
  @get:ColorInt
  var tabDefaultDividerTint: Int
      by Delegates.observable(-1) { _, _, color -> applyDividerColor(color) }

  /**
   * Both text colours are applied together; a new value is paired with the other property's
   * current value, which stays -1 until it is assigned too.
   */
  @get:ColorInt
  var tabTextColor: Int
      by Delegates.observable(-1) { _, _, color -> applyTabTextColors(color, tabSelectedTextColor) }

  @get:ColorInt
  var tabSelectedTextColor: Int
      by Delegates.observable(-1) { _, _, color -> applyTabTextColors(tabTextColor, color) }

  @get:ColorInt
  var tabIndicatorColor: Int
      by Delegates.observable(-1) { _, _, color -> applyIndicatorColor(color) }

  init {
    initView(attributeSet)
  }

  private fun initView(attributeSet: AttributeSet?) {
    // Inflation has to come first: the lookups below and the tint assignment's observer both
    // depend on the inflated views.
    inflate(context, R.layout.design_layout_tab, this)
    tabLayout = findViewById(R.id.design_tab_tl)
    dividerView = findViewById<View?>(R.id.design_view_tab_divider)

    with(
      context.obtainStyledAttributes(
        attributeSet,
        R.styleable.TabLayout,
        R.attr.tabLayoutStyle,
        0
      )
    ) {
      // Assigning through the property runs applyDividerColor, and a missing attribute yields -1,
      // which that method ignores.
      tabDefaultDividerTint = getColor(R.styleable.TabLayout_tabDefaultDividerTint, -1)
      // The TypedArray is released here, so every attribute must be read before this call.
      recycle()
    }
  }

  private fun applyDividerColor(color: Int) {
    // -1 marks an unset tint; the divider keeps its own background then.
    if (color == -1) return
    dividerView?.background = ColorDrawable(color)
  }

  private fun applyTabTextColors(@ColorInt normalColor: Int, @ColorInt selectedColor: Int) {
    tabLayout?.setTabTextColors(normalColor, selectedColor)
  }

  private fun applyIndicatorColor(@ColorInt color: Int) {
    tabLayout?.setSelectedTabIndicatorColor(color)
  }

  fun setupWithViewPager(
    viewPager2: ViewPager2,
    tabConfigurationStrategy: TabConfigurationStrategy
  ) {
    // The elvis return means no mediator is created or attached when the inner tab layout is
    // missing.
    TabLayoutMediator(
      tabLayout ?: return,
      viewPager2,
      tabConfigurationStrategy
    ).attach()
  }

  fun addTabSelectedListener(listener: OnTabSelectedListener) {
    tabLayout?.addOnTabSelectedListener(listener)
  }

  fun removeTabSelectedListener(listener: OnTabSelectedListener) {
    tabLayout?.removeOnTabSelectedListener(listener)
  }

  /**
   * Unlike the null-tolerant members, the callers of this getter fail fast with
   * IllegalStateException when the inner layout is absent.
   */
  private val requireTabLayout: MaterialTabLayout
    get() = tabLayout
      ?: throw IllegalStateException("failed to inflate the instance of com.google.android.material.tabs.TabLayout")

  fun addTab(tab: Tab) {
    requireTabLayout.addTab(tab)
  }

  fun createTab(): Tab = requireTabLayout.newTab()

  fun removeAllTabs() {
    requireTabLayout.removeAllTabs()
  }

  fun getTabAt(index: Int): Tab? = tabLayout?.getTabAt(index)

  /**
   * Selects the first tab whose id equals tabId; with no match the selection is left as it is.
   */
  fun selectTabById(tabId: Int) {
    // With no inner layout the count is 0.
    val count = tabLayout?.tabCount ?: 0
    for (idx in 0..count) {
      val tab = tabLayout?.getTabAt(idx)
      if (tab?.id == tabId) {
        tab.select()
        return
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registering on attach and removing on detach keeps the decorator's registration paired with
    // the window lifecycle.
    addTabSelectedListener(tabTextDecorator)
  }

  override fun onDetachedFromWindow() {
    removeTabSelectedListener(tabTextDecorator)
    super.onDetachedFromWindow()
  }

  private class TabTextDecorator : OnTabSelectedListener {

    override fun onTabSelected(tab: Tab?) {
      tab?.applyBoldText()
    }

    override fun onTabReselected(tab: Tab?) {
      tab?.applyBoldText()
    }

    override fun onTabUnselected(tab: Tab?) {
      tab?.applyPlainText()
    }

    /**
     * The bold span covers the whole text, from 0 to its length; a null text becomes an empty
     * label.
     */
    private fun Tab.applyBoldText() {
      val spannable = SpannableStringBuilder()
      val start = spannable.length
      spannable.append("${text ?: ""}")
      val end = spannable.length
      spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      setText(spannable)
    }

    private fun Tab.applyPlainText() {
      // Building a String from the text drops any spans, so the bold style from applyBoldText goes
      // away while the characters stay.
      setText("${text ?: ""}")
    }
  }
}
