/*
 * Gives typed access to the courses page views under a CoordinatorLayout root: an app bar, a
 * banner anchor, a ViewPager2, a tab strip and a toolbar. bind looks each one up by ID in order
 * and throws a NullPointerException naming the first ID it cannot find; otherwise it builds the
 * holder.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class FragmentCoursesPageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Filled from the courses_tabs ID, not an ID named tabs, so renaming the tab ID in the layout
   * requires changing the lookup in bind as well.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppToolbar toolbar;

  public FragmentCoursesPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the value that failed and jumps past the return to the throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.courses_tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a CoordinatorLayout passes
      // every lookup and then fails here with ClassCastException.
      return new FragmentCoursesPageBinding((CoordinatorLayout) rootView, appBar, banner, pager,
          tabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
