/*
 * Binds a CoordinatorLayout-rooted screen to typed fields for its app bar, banner anchor, two text
 * views, progress bar, recycler list, swipe-refresh container and toolbar. bind builds an instance
 * by finding each child by resource id in a fixed order and passing them all to the constructor,
 * which only stores them. getRoot returns the root that bind was given.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ActivityMembersDirectoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  public ActivityMembersDirectoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout bannerAnchor,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull ProgressBar progressBar, @NonNull DiscipleRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.coordinator = coordinator;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.progressBar = progressBar;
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
  public static ActivityMembersDirectoryBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a failed lookup it still holds the missing view's
    // resource id.
    int id;
    // A break from this labeled block skips the return and lands on the error path. Checks stop at
    // the first missing view, so only that one is reported.
    missingId: {
      id = R.id.u0;
      // findChildViewById yields null when no view with this id sits under rootView. Because the
      // result goes into a typed variable, a view of the wrong class throws ClassCastException.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Y0;
      BannerAnchorLayout bannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bannerAnchor == null) {
        break missingId;
      }

      // If rootView is not a CoordinatorLayout, this cast throws ClassCastException, but only
      // after the app bar and banner anchor were found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.o6;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.S8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      return new ActivityMembersDirectoryBinding((CoordinatorLayout) rootView, appBar,
          bannerAnchor, coordinator, textOne, textTwo, progressBar, recyclerView, swipeRefresh,
          toolbar);
    }
    // Converts the failing id to its resource name so the exception message names the view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
