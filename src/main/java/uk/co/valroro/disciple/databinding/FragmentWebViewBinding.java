/*
 * Wraps a CoordinatorLayout root together with its app bar, web view and toolbar. bind finds the
 * three children by ID in that order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds the binding, whose getRoot returns the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final AppWebView webView;

  /**
   * The constructor takes webView before toolbar, matching the order in which bind finds and
   * passes them.
   */
  public FragmentWebViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppWebView webView, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // A view at this ID that is not an AppWebView makes the cast throw ClassCastException.
      AppWebView webView = (AppWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWebViewBinding((CoordinatorLayout) rootView, appBar, webView, toolbar);
    }
    // id still holds whichever of the three IDs failed, for example the toolbar ID when the app
    // bar and web view were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
