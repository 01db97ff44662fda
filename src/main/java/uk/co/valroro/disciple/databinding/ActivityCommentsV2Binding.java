/*
 * Binds a layout whose root is a CoordinatorLayout. bind looks up eight required children by ID
 * and exposes the root under two fields. There is no inflate method here, so a caller inflates the
 * layout elsewhere and passes its root to bind, which throws a NullPointerException naming the
 * first missing ID.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.FrameLayout;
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

public final class ActivityCommentsV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final DiscipleRecyclerView comments;

  @NonNull
  public final FrameLayout composerContainer;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView editCommentText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Takes the root twice, as rootView and coordinatorLayout2, and stores each argument without
   * checks; bind passes the same object for both.
   */
  public ActivityCommentsV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull DiscipleRecyclerView comments, @NonNull FrameLayout composerContainer,
      @NonNull FrameLayout contentContainer, @NonNull CoordinatorLayout coordinatorLayout2,
      @NonNull TextView editCommentText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.comments = comments;
    this.composerContainer = composerContainer;
    this.contentContainer = contentContainer;
    this.coordinatorLayout = coordinatorLayout2;
    this.editCommentText = editCommentText;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsV2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The IDs u0, Y0 and fb are also looked up by ActivityGroupInfoBinding, so each resolves to
      // whichever view carries that ID inside the tree being bound.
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

      id = R.id.k2;
      DiscipleRecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // R.id.u2 is also used by ActivityArtistBroadcast2Binding for a different field,
      // cTabContainer.
      id = R.id.u2;
      FrameLayout composerContainer = ViewBindings.findChildViewById(rootView, id);
      if (composerContainer == null) {
        break missingId;
      }

      id = R.id.w2;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is taken as-is, with no lookup. Example: a wrong root class with appBar missing
      // reports the missing ID, while a wrong root class with editCommentText missing throws
      // ClassCastException here first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.O7;
      TextView editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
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

      // Casts rootView again; by now it has already passed the same cast at the coordinatorLayout
      // step.
      return new ActivityCommentsV2Binding((CoordinatorLayout) rootView, appBar, banner, comments,
          composerContainer, contentContainer, coordinatorLayout, editCommentText, swipeRefresh,
          toolbar);
    }
    // Reached only through a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
