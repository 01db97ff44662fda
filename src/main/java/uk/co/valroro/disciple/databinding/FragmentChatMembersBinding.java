/*
 * Binds a CoordinatorLayout root to four required descendant views found by id: an app bar, a
 * banner layout, a RecyclerView and a toolbar. bind checks app_bar_layout, banner_view,
 * recycler_view and toolbar_view in that order. The first absent id ends the search and is
 * reported by resource name in a NullPointerException. The binding is built only when all four are
 * found.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;

public final class FragmentChatMembersBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final BannerAnchorLayout bannerLayout;

    public final RecyclerView recyclerView;

    public final AppToolbar toolbar;

    public FragmentChatMembersBinding(CoordinatorLayout rootView,
                                      AppBarLayout appBarLayout,
                                      BannerAnchorLayout bannerLayout,
                                      RecyclerView recyclerView, AppToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerLayout = bannerLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The root is not cast until the return, so a root that is not a CoordinatorLayout but holds
     * all four views fails there with ClassCastException.
     */
    public static FragmentChatMembersBinding bind(View rootView) {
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

            // Assigned as a plain RecyclerView here, while the archive and events bindings expect
            // DiscipleRecyclerView under the same recycler_view id; the cast to the declared type
            // happens at this assignment.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentChatMembersBinding((CoordinatorLayout) rootView, appBarLayout,
                    bannerLayout, recyclerView, toolbar);
        }
        // Example: if recycler_view is missing, the message reads "Missing required view with ID:
        // " followed by the full resource name ending in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
