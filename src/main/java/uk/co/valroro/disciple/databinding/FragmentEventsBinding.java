/*
 * Binds a CoordinatorLayout root to five required descendants found by id: an app bar, a banner
 * layout, a DiscipleRecyclerView, a SwipeRefreshLayout and a toolbar. bind checks app_bar_layout,
 * banner_view, recycler_view, swipe_refresh and toolbar_view in that order. It stops at the first
 * one absent and reports its resource name in a NullPointerException. The binding is built only
 * when all five are found.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentEventsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final BannerAnchorLayout bannerLayout;

  /**
   * Looked up under recycler_view and assigned as DiscipleRecyclerView, so the layout's view under
   * that id must be that class or a subclass, or bind throws ClassCastException.
   */
  public final DiscipleRecyclerView recyclerView;

  /**
   * Held separately from recyclerView; bind finds it by its own id and does not check how the two
   * views are nested.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final AppToolbar toolbar;

  public FragmentEventsBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, BannerAnchorLayout bannerLayout,
      DiscipleRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsBinding bind(View rootView) {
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

      id = R.id.recycler_view;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if swipe_refresh is absent, the first three checks pass, this one breaks out with
      // id set to swipe_refresh, and toolbar_view is never looked up.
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

      // Casts the root only at this point, so a root that is not a CoordinatorLayout fails here
      // with ClassCastException.
      return new FragmentEventsBinding((CoordinatorLayout) rootView, appBarLayout, bannerLayout,
          recyclerView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
