/*
 * Turns a MaterialToolbar into an expanded search bar by adding a SearchView as the action view of
 * a menu item. If that item already exists, its view is reused, so repeated calls add only one
 * item. When the toolbar has a navigation icon tint, that tint is applied to the search text,
 * cursor, hint, buttons and hint icon. The hint icon is read and written through a field found by
 * reflection.
 */
package uk.co.valroro.lib.design.appbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.MaterialToolbar
import timber.log.Timber
import uk.co.valroro.feature.theme.createCursorDrawable
import java.lang.reflect.Field
import kotlin.math.roundToInt

object SearchToolbar {

    // Reflective handle to SearchView's search hint icon drawable field.
    private val searchHintIconLazy: Lazy<Field?> = lazy {
        try {
            val field = SearchView::class.java.getDeclaredField("N")
            field.isAccessible = true
            field
        } catch (err: Exception) {
            Timber.w(err, "Failed to get mSearchHintIcon")
            null
        }
    }

    fun getSearchHintIcon() = searchHintIconLazy.value

    /**
     * The cast assumes that any existing item with this id holds a SearchView as its action view.
     */
    fun maybeAddSearchView(appToolbar: MaterialToolbar, searchItemId: Int): SearchView {
        val menuItem = appToolbar.menu.findItem(searchItemId)
        if (menuItem != null) {
            return menuItem.actionView as SearchView
        }

        // The title, subtitle and logo are cleared so that the search view takes over the toolbar.
        appToolbar.title = null
        appToolbar.subtitle = null
        appToolbar.logo = null

        val searchView = SearchView(appToolbar.context)
        // Setting isIconified to false shows the text field at once instead of a collapsed search
        // icon.
        searchView.isIconified = false

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        params.setMargins(0, 0, 0, 0)
        searchView.layoutParams = params

        // The frame around the edit text keeps zero margins so the field fills the toolbar width.
        val searchIconFrame = searchView.findViewById<View>(R.id.search_edit_frame)
        val searchIconParams = searchIconFrame.layoutParams as ViewGroup.MarginLayoutParams
        searchIconParams.setMargins(0, 0, 0, 0)
        searchIconFrame.layoutParams = searchIconParams

        // Find underline view.
        appToolbar.navigationIconTint?.let { tint ->
            val underline = searchView.findViewById<View>(R.id.search_plate)
            // The plate behind the text is made transparent, and the text view's own translucent
            // background is used instead.
            underline.setBackgroundColor(
                ContextCompat.getColor(
                    searchView.context,
                    android.R.color.transparent,
                ),
            )

            // Find search text view.
            val searchTextView = searchView.findViewById<AppCompatAutoCompleteTextView>(R.id.search_src_text)
            searchTextView.setTextColor(tint)
            searchTextView.setTextCursorDrawable(createCursorDrawable(searchView.context, tint))
            // The hint uses alpha 102 (0.4 × 255) and the text background uses alpha 51 (0.2 ×
            // 255), both in the tint's colour.
            searchTextView.setHintTextColor(ColorUtils.setAlphaComponent(tint, (.4f * 255f).roundToInt()))
            searchTextView.setBackgroundColor(ColorUtils.setAlphaComponent(tint, (.2f * 255f).roundToInt()))

            // The buttons are looked up through the toolbar, so they can be found only once the
            // search view sits in its hierarchy. A SearchView created just above has not yet been
            // laid out, so a new view takes the listener path.
            if (ViewCompat.isLaidOut(searchView) && !searchView.isLayoutRequested) {
                val toolbarNavButton = appToolbar.findViewById<ImageView>(R.id.search_button)
                toolbarNavButton.setPadding(0, 0, 0, 0)
                val tintList = ColorStateList.valueOf(tint)
                toolbarNavButton.imageTintList = tintList

                val toolbarNavButton2 = appToolbar.findViewById<ImageView>(R.id.search_close_btn)
                toolbarNavButton2.imageTintList = tintList
            } else {
                // Wait until searchView is laid out before tinting the toolbar buttons.
                searchView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so the tint is applied once rather
                        // than on every later layout.
                        searchView.removeOnLayoutChangeListener(this)
                        val toolbarNavButton: ImageView =
                            appToolbar.findViewById(R.id.search_button)
                        toolbarNavButton.setPadding(0, 0, 0, 0)
                        val tintList = ColorStateList.valueOf(tint)
                        toolbarNavButton.imageTintList = tintList

                        val toolbarNavButton2: ImageView =
                            appToolbar.findViewById(R.id.search_close_btn)
                        toolbarNavButton2.imageTintList = tintList
                    }
                })
            }

            val searchHintIcon = getSearchHintIcon()?.get(searchView) as? Drawable
            // mutate keeps the tint from spreading to other users of the same drawable; the tinted
            // copy is then written back into the field.
            searchHintIcon?.mutate()?.let {
                DrawableCompat.setTint(
                    it,
                    tint,
                )
                getSearchHintIcon()?.set(searchView, it)
            }
        }

        // Adding the item with the caller's id is what lets a later call find it and return early.
        val actionItem = appToolbar.menu.add(
            Menu.NONE,
            searchItemId,
            Menu.NONE,
            android.R.string.search_go,
        )

        actionItem.actionView = searchView
        actionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // The action view is expanded immediately, so the toolbar opens straight into search mode.
        actionItem.expandActionView()

        return searchView
    }
}
