/*
 * Collects typed references to the views of a layout whose root is a CoordinatorLayout. bind
 * searches six child IDs in order and breaks out of a labeled block at the first null, so that a
 * single NullPointerException names that ID. The root itself is reused as coordinatorLayout. The
 * constructor only stores what bind passes, and getRoot hands back the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.view.CroppedImage;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DRelativeLayout container;

  @NonNull
  public final CroppedImage coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * bind supplies arguments by position in this order, which differs from the field order. title
   * comes before coverImage here, so edits to either list must be mirrored in the other.
   */
  public FragmentMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerAnchorLayout banner, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DRelativeLayout container, @NonNull TextView title,
      @NonNull CroppedImage coverImage, @NonNull RecyclerView recyclerView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.title = title;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // id stays in scope past the labeled block, so the failure path knows which lookup broke out.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = (BannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast here, before the container lookup, so a root that is not a
      // CoordinatorLayout throws ClassCastException even when later IDs are missing. This value
      // and rootView are the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.container;
      DRelativeLayout container = (DRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_title;
      // Any TextView subclass found under text_title passes this cast.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.coverImage;
      CroppedImage coverImage = (CroppedImage) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.menu_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, appBar, banner,
          coordinatorLayout, container, title, coverImage, recyclerView, toolbar);
    }
    // id still holds the ID whose lookup returned null. For example, a missing coverImage gives a
    // message ending in that ID's resource name, and the recycler view and toolbar lookups never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
