/*
 * Binds a layout whose RelativeLayout root holds a ViewPager, a FontAwareTabLayout and a
 * ProgressBar, each required. inflate produces the tree, and bind resolves the three children by
 * id in order, throwing with the name of the first one not found. contentLayout is the root
 * itself, not a child.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import uk.co.valroro.disciple.R;
import uk.co.valroro.view.FontAwareTabLayout;

public final class WidgetStickerPageListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FontAwareTabLayout tabLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  public WidgetStickerPageListBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager pager,
      @NonNull FontAwareTabLayout tabLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStickerPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view takes layout params from parent but is added only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStickerPageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Ids are checked pager first, then tabLayout, then progressBar; if both pager and tabLayout
      // lack a match, only the pager id is reported, because the first miss ends the block.
      id = R.id.ya;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.za;
      FontAwareTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Aa;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is needed for contentLayout, since it is the root; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new WidgetStickerPageListBinding((RelativeLayout) rootView, pager, tabLayout,
          progressBar, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
