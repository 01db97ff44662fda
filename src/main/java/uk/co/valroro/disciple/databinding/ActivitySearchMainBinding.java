/*
 * Binds a coordinator-rooted search layout: app bar, banner anchor, a nested binding for a
 * no-result view, progress bar, recycler list and toolbar. bind looks children up by id in that
 * order and gives up at the first that is absent, reporting its resource name. Unlike the plain
 * view fields, the no-result entry is itself a binding built from the found child view.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class ActivitySearchMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout bannerAnchor;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested binding, not a view; bind creates it from the child view found under its id.
   */
  @NonNull
  public final ItemSuggestionNoResultBinding noResultBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  public ActivitySearchMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout bannerAnchor,
      @NonNull CoordinatorLayout coordinator, @NonNull ItemSuggestionNoResultBinding noResultBinding,
      @NonNull ProgressBar progressBar, @NonNull DiscipleRecyclerView recyclerView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAnchor = bannerAnchor;
    this.coordinator = coordinator;
    this.noResultBinding = noResultBinding;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMainBinding bind(@NonNull View rootView) {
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

      // The coordinator is the root cast to CoordinatorLayout, so a root of any other class fails
      // here with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.Q7;
      // Fetched as a plain View with no type cast; the null check still runs here, before the
      // nested bind call.
      View noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }
      // Runs before the progress bar lookup, so any exception thrown by the nested bind escapes
      // directly instead of through the missing-id message below.
      ItemSuggestionNoResultBinding noResultBinding = ItemSuggestionNoResultBinding.bind(noResultView);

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

      id = R.id.fb;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySearchMainBinding((CoordinatorLayout) rootView, appBar, bannerAnchor,
          coordinator, noResultBinding, progressBar, recyclerView, toolbar);
    }
    // id still holds the value set before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
