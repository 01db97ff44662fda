/*
 * Holds typed references to a CoordinatorLayout root and ten views below it. bind looks up each
 * child by ID in a fixed order and casts it to its widget type. It leaves a labeled block at the
 * first lookup that returns null and turns that ID's resource name into a NullPointerException.
 * Once bind has built the instance, it only exposes the views as final fields, and getRoot returns
 * the root passed to bind.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DEditText;
import uk.co.valroro.view.DiscipleRecyclerView;
import uk.co.valroro.view.flowLayout.MaxLinesFlowLayout;

public final class FragmentFmNewConversationBinding implements ViewBinding {
  /**
   * bind sets this by casting the very view it was given, so it is the caller's object and not a
   * copy.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaxLinesFlowLayout flowLayout;

  @NonNull
  public final DImageView imageAvatar;

  @NonNull
  public final DiscipleRecyclerView messagesRecyclerView;

  @NonNull
  public final DEditText newConversationSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppToolbar toolbar;

  public FragmentFmNewConversationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull MaxLinesFlowLayout flowLayout, @NonNull DEditText newConversationSearch,
      @NonNull DImageView imageAvatar, @NonNull ProgressBar progressBar,
      @NonNull DiscipleRecyclerView messagesRecyclerView, @NonNull LinearLayout contentLayout,
      @NonNull AppToolbar toolbar, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.flowLayout = flowLayout;
    this.newConversationSearch = newConversationSearch;
    this.imageAvatar = imageAvatar;
    this.progressBar = progressBar;
    this.messagesRecyclerView = messagesRecyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmNewConversationBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step stores an ID, searches for it and breaks on null; reaching the return means all
    // ten were found. Example: if banner is absent, appBar passes, id becomes the banner ID, and
    // the break skips every later lookup, so the message names banner even if toolbar is missing
    // too.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no view below the root has this ID. A view with the ID
      // but of another class makes the cast throw ClassCastException, not the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = (BannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      MaxLinesFlowLayout flowLayout = (MaxLinesFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.new_conversation_search;
      DEditText newConversationSearch = (DEditText) ViewBindings.findChildViewById(rootView, id);
      if (newConversationSearch == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      DImageView imageAvatar = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DiscipleRecyclerView messagesRecyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException, and only after every child was found.
      return new FragmentFmNewConversationBinding((CoordinatorLayout) rootView, appBar, banner,
          flowLayout, newConversationSearch, imageAvatar, progressBar, messagesRecyclerView,
          contentLayout, toolbar, bottomLayout);
    }
    // Only a break reaches this point; getResourceName gives the failed ID in its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
