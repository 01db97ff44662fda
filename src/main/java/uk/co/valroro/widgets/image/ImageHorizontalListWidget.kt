/*
 * Shows a swipeable pager of media pages with previous and next arrows and a dot indicator, driven
 * by LiveData from ImageHorizontalListWidgetVM. Child views are inflated and wired in
 * onFinishInflate, so the widget must be inflated before bind is called. bind observes the model's
 * data with the owner's lifecycle and passes each emission through setMediaList into
 * ImageListAdapter. Page taps come back through onPageClick, which forwards the index to the model
 * only after an email-confirmation check. Arrow visibility is recomputed after each data update
 * and on every scroll callback.
 */
package uk.co.valroro.widgets.image

import android.app.Application
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import kotlin.math.roundToInt
import me.relex.circleindicator.CircleIndicator
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.PageClickListener
import uk.co.valroro.feature.account.ui.ensureEmailConfirmed
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.theme.ShapeFactory

class ImageHorizontalListWidget @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle), Widget<ImageHorizontalListWidgetVM>, PageClickListener {

    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    private lateinit var dotsIndicator: CircleIndicator
    private lateinit var imageList: ViewPager

    override var vm: ImageHorizontalListWidgetVM? = null

    /**
     * Created once per widget and reused across bind calls; bind only changes its lifecycle owner.
     */
    private val adapter = ImageListAdapter(context)

    /**
     * Held as a field so release can remove exactly this observer from the model's LiveData.
     */
    private val mediaObserver = Observer<ImageHorizontalListUiData> { setMediaList(it) }

    override fun release() {
        vm?.uiData()?.removeObserver(mediaObserver)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: ImageHorizontalListWidgetVM) {
        // Detaching from the previous model first keeps a rebound widget from receiving updates
        // from two models.
        release()
        this.vm = vm
        // Set before observing, because the first emission can arrive during observe, and the
        // adapter needs the owner to bind page widgets.
        adapter.setLifecycleOwner(owner)
        vm.uiData().observe(owner, mediaObserver)
    }

    override fun onPageClick(index: Int) {
        // findFragment throws if this view is not inside a fragment's view hierarchy. The tap
        // reaches the model only when ensureEmailConfirmed returns true.
        if (ensureEmailConfirmed(context, findFragment<Fragment>().parentFragmentManager)) {
            vm?.selectItem(index)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Views are looked up before anything else is configured, and setupPager runs before
        // setupIndicator so the indicator attaches to a pager that already has its adapter.
        bindViews()
        setupArrows()
        setupPager()
        setupIndicator()
    }

    private fun bindViews() {
        // Inflates the child layout into this view itself, so the ids below resolve among its own
        // children.
        View.inflate(context, R.layout.j2, this)
        leftArrow = findViewById(R.id.B2)
        rightArrow = findViewById(R.id.C2)
        dotsIndicator = findViewById(R.id.S2)
        imageList = findViewById(R.id.j5)
    }

    private fun setupIndicator() {
        val dots = findViewById<CircleIndicator>(R.id.S2)
        dots.setViewPager(imageList)
        // The library's observer keeps the number of dots in step with notifyDataSetChanged calls.
        adapter.registerDataSetObserver(dots.dataSetObserver)

        // hide the dots when there is at most one page
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                // For example, one media item gives a count of 1 and hides the dots, while two
                // items show them.
                if ((imageList.adapter?.count ?: 0) <= 1) {
                    dots.visibility = View.GONE
                } else {
                    dots.visibility = View.VISIBLE
                }
            }
        })
        // style the indicator
        val accent = ThemeColor.POST_TINT.colorInt(context)
        val inactive = ThemeColor.POST_TEXT.colorInt(context)
        dots.tintIndicator(accent, inactive)
    }

    private fun setupPager() {
        adapter.setPageClickListener(this)
        imageList.adapter = adapter
        // Only onPageScrolled does work. It re-evaluates the arrows during any scroll, including
        // moves triggered by the arrow buttons.
        imageList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateArrowVisibility()
            }
        })
    }

    private fun setupArrows() {
        val app = context.applicationContext
        // The cast requires the application context to be an Application. The same drawable
        // instance is set on both arrows.
        val leftArrowBackground = CircleBackground(app as Application).create()
        leftArrow.background = leftArrowBackground
        rightArrow.background = leftArrowBackground
        leftArrow.setOnClickListener {
            onLeftArrowClick(it)
        }
        rightArrow.setOnClickListener {
            onRightArrowClick(it)
        }
    }

    fun updateArrowVisibility() {
        if (imageList.currentItem > 0) {
            leftArrow.visibility = View.VISIBLE
        } else {
            leftArrow.visibility = View.GONE
        }
        // Uses the model's item count rather than the adapter's. With three items the limit is 2,
        // so the right arrow shows on pages 0 and 1 and hides on page 2. With no model the limit
        // is 0, so it hides on the first page.
        if (imageList.currentItem >= (vm?.let { it.count - 1 } ?: 0)) {
            rightArrow.visibility = View.GONE
        } else {
            rightArrow.visibility = View.VISIBLE
        }
    }

    private fun onLeftArrowClick(v: View) {
        imageList.currentItem = Math.max(0, imageList.currentItem - 1)
    }

    private fun onRightArrowClick(v: View) {
        imageList.currentItem = Math.min(adapter.count - 1, imageList.currentItem + 1)
    }

    private fun setMediaList(data: ImageHorizontalListUiData) {
        // updateMedia returns true only when the media values differ. In that case it has already
        // replaced the adapter's models, and notifyDataSetChanged must follow so the pager
        // rebuilds its pages.
        val needsReloadData = adapter.updateMedia(data.items)
        dotsIndicator.visibility = if (data.showDots) View.VISIBLE else View.GONE
        // On a reload, the observer registered in setupIndicator runs after the line above and
        // sets dot visibility by page count, overriding showDots; without a reload, showDots
        // stands.
        if (needsReloadData) {
            adapter.notifyDataSetChanged()
        }
        // The page count may have changed, so both arrows are re-evaluated.
        updateArrowVisibility()
    }

    /**
     * Builds the arrow background from two stacked layers. The first is inset only on its left and
     * top, and the second is inset on all sides, so the first stays visible as a strip along the
     * right and bottom edges.
     */
    class CircleBackground(private val application: Application) : ShapeFactory {
        override fun create(): Drawable {
            // 2 dp is converted to pixels with the application's density and then rounded; at
            // density 3 this gives 6 px.
            val inset = with(Density(application)) { 2.dp.toPx() }.roundToInt()

            val transbg = DrawableBuilder()
                .u()
                .C(Color.TRANSPARENT.colorWithAlpha(0.1f))
                .build()

            val secondbg = DrawableBuilder()
                .u()
                .C(ThemeColor.POST_BACKGROUND.colorInt(application))
                .build()

            val ld = LayerDrawable(arrayOf(transbg, secondbg))
            ld.setLayerInset(
                0,
                // l,t,r,b
                inset,
                inset,
                0,
                0
            )

            ld.setLayerInset(
                1,
                inset,
                inset,
                inset,
                inset
            )
            return ld
        }
    }
}
