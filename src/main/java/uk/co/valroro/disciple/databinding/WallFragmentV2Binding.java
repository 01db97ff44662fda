/*
 * Resolves the views of a CoordinatorLayout-rooted screen: an app bar, banner anchor, floating
 * action button, swipe-to-refresh container, toolbar and recycler view. The static bind method
 * finds each one by resource ID in a fixed order and hands them to the constructor. The
 * coordinator field is the root view itself, so rootView and coordinator always refer to one
 * object.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class WallFragmentV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final DFloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  public WallFragmentV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull DFloatingActionButton fab, @NonNull CoordinatorLayout coordinator,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar,
      @NonNull DiscipleRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.fab = fab;
    this.coordinator = coordinator;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a CoordinatorLayout root whose descendants carry all six looked-up IDs. It either
   * returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static WallFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at the missing ID, so the exception names the first
    // absent view in this order. For example, if the app bar is absent, the banner and later views
    // are never searched.
    missingId: {
      id = R.id.u0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Y0;
      BannerAnchorLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.G3;
      DFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is reused as the coordinator with no lookup. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before the swipe-refresh lookup.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.Ha;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.fb;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Pb;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WallFragmentV2Binding((CoordinatorLayout) rootView, appBar, banner, fab,
          coordinator, swipeRefresh, toolbar, recyclerView);
    }
    // Only a break reaches here. The numeric ID is turned into its resource name so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
