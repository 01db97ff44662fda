/*
 * Collects the lesson details screen's views under a CoordinatorLayout root: an app bar, an
 * AppWebView, a button, a BottomBar, title text and a toolbar, plus the empty-state block bound
 * through EmptyFullPageBinding. bind checks each required ID in a fixed order and throws on the
 * first one missing, and it takes the coordinator field from the root itself instead of looking it
 * up.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.feature.lms.ui.lesson.BottomBar;
import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentLessonDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppWebView webView;

  @NonNull
  public final Button button;

  @NonNull
  public final BottomBar bottomBar;

  /**
   * Same object as rootView, since bind assigns both from one cast.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyFullPageBinding emptyState;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Stores references only; callers building this directly must supply views from one tree, as
   * bind does.
   */
  public FragmentLessonDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppWebView webView, @NonNull Button button,
      @NonNull BottomBar bottomBar, @NonNull CoordinatorLayout coordinator,
      @NonNull EmptyFullPageBinding emptyState, @NonNull TextView titleText,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
    this.button = button;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      AppWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The cast happens after the app bar, web view, button and bottom bar are found, so a wrong
      // root type shows up only once those lookups pass.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Delegates to EmptyFullPageBinding.bind, which requires a message child and a FrameLayout
      // here; a failure there names message rather than empty_state, and it happens before
      // title_text and toolbar are checked.
      EmptyFullPageBinding binding_emptyState = EmptyFullPageBinding.bind(emptyState);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLessonDetailsBinding((CoordinatorLayout) rootView, appBar, webView, button,
          bottomBar, coordinator, binding_emptyState, titleText, toolbar);
    }
    // Reached only through a break; id names the lookup that returned null, for example
    // R.id.bottom_bar when the BottomBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
