/*
 * Binds a CoordinatorLayout root to its app bar, content container, toolbar and web view. It also
 * wraps an included child view in a nested FragmentWelcomeGetstartedButtonBinding. bind searches
 * the IDs in order and leaves a labeled block at the first null, so that a NullPointerException
 * names that ID.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentTermsAndPolicyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * This field holds a nested binding object, not a view; bind builds it from the view found at
   * get_started_button.
   */
  @NonNull
  public final FragmentWelcomeGetstartedButtonBinding getStartedButton;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final WebView webView;

  public FragmentTermsAndPolicyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentContainer,
      @NonNull FragmentWelcomeGetstartedButtonBinding getStartedButton,
      @NonNull AppToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.getStartedButton = getStartedButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      // This view is fetched untyped, as a plain View, since it is only passed on to the nested
      // bind call.
      View getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }
      // The nested bind runs before toolbar and webView are searched, and nothing here catches
      // what it throws, so a failure inside it ends this bind first.
      FragmentWelcomeGetstartedButtonBinding binding_getStartedButton = FragmentWelcomeGetstartedButtonBinding.bind(getStartedButton);

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // An android.webkit.WebView or a subclass must sit at this ID; any other class throws
      // ClassCastException.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTermsAndPolicyBinding((CoordinatorLayout) rootView, appBar,
          contentContainer, binding_getStartedButton, toolbar, webView);
    }
    // Only a break reaches this point; id names whichever of the five searched IDs came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
