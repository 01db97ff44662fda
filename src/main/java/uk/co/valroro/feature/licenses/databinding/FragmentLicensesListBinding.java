/*
 * Holds typed references to the views of a licenses list screen whose root is a CoordinatorLayout,
 * taken from a view tree that is already inflated. bind looks up four children by resource id in a
 * fixed order and stops at the first one it cannot find, reporting that id by name in a
 * NullPointerException. The constructor only stores the references, and getRoot hands back the
 * root for the ViewBinding contract.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.licenses.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;

public final class FragmentLicensesListBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final BannerAnchorLayout banner;

  public final RecyclerView recyclerView;

  public final AppToolbar toolbar;

  public FragmentLicensesListBinding(CoordinatorLayout root, AppBarLayout appBar,
      BannerAnchorLayout banner, RecyclerView recyclerView,
      AppToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FragmentLicensesListBinding bind(View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.licensesListView;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.licensesToolbar;
      BannerAnchorLayout banner = (BannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.licensesFooterView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.licensesSearchView;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentLicensesListBinding((CoordinatorLayout) rootView, appBar, banner,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // view, for example one ending in licensesToolbar when the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
