/*
 * Binds a coordinator-rooted layout holding an app bar, banner anchor, recycler list,
 * swipe-refresh container and toolbar. bind resolves the five children by id in order, stopping at
 * the first one that is absent, and hands them with the root to the constructor, which just stores
 * them.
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
import uk.co.valroro.view.DiscipleRecyclerView;

public final class ActivityNotificationCentreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  /**
   * Not a separate child: bind sets this to the root view itself, so it and rootView are one
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  public ActivityNotificationCentreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout bannerAnchor,
      @NonNull CoordinatorLayout coordinator, @NonNull DiscipleRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCentreBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; the error path reads it to name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.u0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Y0;
      BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another class throws
      // ClassCastException at this point.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.g9;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // Reached only when all five lookups returned non-null views; the root is cast a second time
      // for the rootView parameter.
      return new ActivityNotificationCentreBinding((CoordinatorLayout) rootView, appBar,
          bannerAnchor, coordinator, recyclerView, swipeRefresh, toolbar);
    }
    // getResourceName maps the stored id to a readable name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
