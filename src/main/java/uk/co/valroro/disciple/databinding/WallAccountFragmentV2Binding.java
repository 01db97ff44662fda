/*
 * Resolves the views of a screen layout whose root is a CoordinatorLayout: an app bar, banner
 * anchor, floating action button, frame, circular progress bar, swipe-to-refresh container,
 * toolbar and recycler view. The static bind method looks up each child by resource ID in a fixed
 * order and passes the results to the constructor. The rootView and coordinator fields end up
 * holding the same root object. All fields are final, so the binding reflects the view tree as it
 * was when bind ran.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.button.DFloatingActionButton;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class WallAccountFragmentV2Binding implements ViewBinding {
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
  public final FrameLayout frame;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  public WallAccountFragmentV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull DFloatingActionButton fab, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout frame, @NonNull CircleProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppToolbar toolbar,
      @NonNull DiscipleRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.fab = fab;
    this.coordinator = coordinator;
    this.frame = frame;
    this.progress = progress;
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
   * Requires rootView to be a CoordinatorLayout with all eight looked-up IDs among its
   * descendants. ViewBindings.findChildViewById searches the root's children, so the root's own ID
   * is never matched.
   */
  @NonNull
  public static WallAccountFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID that was not
    // found. Only the first absent view in lookup order is reported: if both the toolbar and the
    // recycler view are missing, the message names only the toolbar's ID.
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

      // The coordinator is not looked up because it is the root itself. A root of any other type
      // fails here with ClassCastException rather than with the missing-view exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.k5;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.o5;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.Pb;
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WallAccountFragmentV2Binding((CoordinatorLayout) rootView, appBar, banner, fab,
          coordinator, frame, progress, swipeRefresh, toolbar, recyclerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
