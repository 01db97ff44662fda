/*
 * Holds typed references to the views under one CoordinatorLayout root, each found once by id so
 * callers need not look them up again. The static bind method searches the given root for twelve
 * required ids in a fixed order and checks each result for null. Only when every lookup succeeds
 * does it pass the views and the root to the constructor. The first absent id stops the search and
 * is reported by resource name in a NullPointerException. All fields are final, so a binding never
 * changes once made, and a new view tree needs a new bind call.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentArchiveItemsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot hands this same object back.
     */
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Set from the same cast of the root as rootView, so both fields name one object; it is never
     * looked up by id.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found under the banner_separator id, not under an id matching the field name.
     */
    public final TextView textView;

    public final BannerAnchorLayout bannerLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final TextView subtitleText;

    public final FrameLayout frameLayout;

    public final AppBarLayout secondAppBarLayout;

    public final CoordinatorLayout secondCoordinatorLayout;

    /**
     * Bound from the progressBar2 id and assigned as ContentLoadingProgressBar, so the layout must
     * hold that class or a subclass under this id.
     */
    public final ContentLoadingProgressBar progressBar;

    public final DiscipleRecyclerView recyclerView;

    /**
     * Bound from the toolbar_image id.
     */
    public final ImageView imageView;

    public final AppToolbar toolbar;

    /**
     * Stores each argument without checks, so a direct call can leave nulls in the fields; bind is
     * the path that rejects any missing view first.
     */
    public FragmentArchiveItemsBinding(CoordinatorLayout rootView,
                                       AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
                                       TextView textView, BannerAnchorLayout bannerLayout,
                                       CollapsingToolbarLayout collapsingToolbar,
                                       TextView subtitleText, FrameLayout frameLayout,
                                       AppBarLayout secondAppBarLayout,
                                       CoordinatorLayout secondCoordinatorLayout,
                                       ContentLoadingProgressBar progressBar,
                                       DiscipleRecyclerView recyclerView, ImageView imageView,
                                       AppToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.textView = textView;
        this.bannerLayout = bannerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleText = subtitleText;
        this.frameLayout = frameLayout;
        this.secondAppBarLayout = secondAppBarLayout;
        this.secondCoordinatorLayout = secondCoordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Looks each child up with ViewBindings.findChildViewById, which searches below the root but
     * never matches the root itself; that is why the root is cast rather than found. Example: if
     * banner_view is absent, the app_bar and banner_separator checks pass, the third check breaks
     * out, and the error names banner_view.
     */
    public static FragmentArchiveItemsBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // id is reassigned before each lookup so that, after a break, it still holds the id that
        // failed.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails here with ClassCastException, after the
            // app_bar lookup, not with the missing-view error.
            CoordinatorLayout coordinatorLayout =
                    (CoordinatorLayout) rootView;

            id = R.id.banner_separator;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.banner_view;
            BannerAnchorLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.second_app_bar_layout;
            AppBarLayout secondAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondAppBarLayout == null) {
                break missingId;
            }

            id = R.id.second_coordinator_layout;
            CoordinatorLayout secondCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root is cast again for
            // the first argument.
            return new FragmentArchiveItemsBinding((CoordinatorLayout) rootView, appBarLayout,
                    coordinatorLayout, textView, bannerLayout, collapsingToolbar, subtitleText,
                    frameLayout, secondAppBarLayout, secondCoordinatorLayout, progressBar,
                    recyclerView, imageView, toolbar);
        }
        // Turns the failing numeric id into its full resource name for the message;
        // getResourceName throws Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here at bind time instead of as a later null dereference on one
        // of the fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
