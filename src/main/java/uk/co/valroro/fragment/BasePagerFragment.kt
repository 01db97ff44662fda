package uk.co.valroro.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import uk.co.valroro.disciple.R
import uk.co.valroro.theme.widget.themeFromFragment

abstract class BasePagerFragment : Fragment() {

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private var pagerAdapter: PagerAdapter? = null
    private var tabTitles: Array<CharSequence>? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is created once per fragment and survives view recreation; it relies on
        // tabTitles being set before the pager asks for a count.
        pagerAdapter = PagerAdapter(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles must be loaded before the adapter is attached below, since getCount and
        // getPageTitle read them with a non-null assertion.
        tabTitles = resources.getTextArray(tabTitlesResId)

        viewPager = view.findViewById(R.id.V7)
        viewPager?.adapter = pagerAdapter

        tabLayout = view.findViewById(R.id.W7)
        // The indicator uses the text colour key, and unselected and selected tab text use the tab
        // text and tint keys respectively.
        tabLayout?.setSelectedTabIndicatorColor(themeFromFragment().getColor(getTextKey()))
        tabLayout?.setTabTextColors(themeFromFragment().getColor(getTabTextKey()),themeFromFragment().getColor(getTintKey()))
        tabLayout?.setBackgroundColor(themeFromFragment().getColor(getBackgroundKey()))

        super.onViewCreated(view, savedInstanceState)
    }


    open fun getTextKey(): String = "post_text"
    open fun getTabTextKey(): String = "post_text"
    open fun getTintKey(): String = "post_tint"
    open fun getBackgroundKey(): String = "post_background"


    protected abstract val tabTitlesResId: Int
    protected abstract fun createFragment(position: Int): Fragment

    fun getTabTitles(): Array<CharSequence>? {
        return tabTitles
    }

    inner class PagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The number of pages equals the number of titles, so createFragment must handle every
         * position from zero up to that count minus one.
         */
        override fun getCount() = getTabTitles()!!.size

        override fun getItem(position: Int) = createFragment(position)

        override fun getPageTitle(position: Int) = getTabTitles()!![position]
    }

    fun getViewPager(): ViewPager? {
        return viewPager
    }
}
