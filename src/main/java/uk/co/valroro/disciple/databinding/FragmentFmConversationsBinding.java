/*
 * Binds a CoordinatorLayout root to nine required descendant views found by id: an app bar, a
 * banner layout, a floating action button, two text views, a LinearLayout, a recycler view, a
 * SwipeRefreshLayout and a toolbar. bind looks them up in that order and breaks out at the first
 * null, reporting that id's resource name in a NullPointerException. It builds the binding only
 * when all nine are found. Several fields are typed DFloatingActionButton, DTextView and
 * DDiscipleRecyclerView, so each of those ids in the layout must hold a view of that class.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.theme.widget.layout.DDiscipleRecyclerView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class FragmentFmConversationsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final BannerAnchorLayout bannerLayout;

    public final DFloatingActionButton floatingButton;

    /**
     * titleText and subtitleText share the DTextView type and sit side by side in the constructor,
     * so swapping them at the call would compile.
     */
    public final DTextView titleText;

    /**
     * Bound from conversations_subtitle_text, while titleText uses the plain title_text id.
     */
    public final DTextView subtitleText;

    public final LinearLayout emptyContainer;

    /**
     * Typed DDiscipleRecyclerView, whereas the events binding takes DiscipleRecyclerView under the
     * same recycler_view id; the assignment cast fails if the layout holds a different class.
     */
    public final DDiscipleRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final AppToolbar toolbar;

    public FragmentFmConversationsBinding(CoordinatorLayout rootView,
                                          AppBarLayout appBarLayout,
                                          BannerAnchorLayout bannerLayout,
                                          DFloatingActionButton floatingButton,
                                          DTextView titleText, DTextView subtitleText,
                                          LinearLayout emptyContainer,
                                          DDiscipleRecyclerView recyclerView,
                                          SwipeRefreshLayout swipeRefresh,
                                          AppToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerLayout = bannerLayout;
        this.floatingButton = floatingButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if floating_button is missing, the app_bar_layout and banner_view checks pass, the
     * third breaks out with id set to floating_button, and the exception message ends with that
     * id's resource name.
     */
    public static FragmentFmConversationsBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.banner_view;
            BannerAnchorLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.floating_button;
            DFloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            DTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.conversations_subtitle_text;
            DTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            DDiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast here, after all nine lookups, so a root that is not a
            // CoordinatorLayout fails with ClassCastException only when every view was found.
            return new FragmentFmConversationsBinding((CoordinatorLayout) rootView, appBarLayout,
                    bannerLayout, floatingButton, titleText, subtitleText, emptyContainer,
                    recyclerView, swipeRefresh, toolbar);
        }
        // getResourceName resolves the failing id to its full package:type/name form; it throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
