/*
 * Holds typed references to the views of the web view screen's layout, so callers do not repeat
 * lookups. inflate creates the layout and passes its root to bind. bind finds each of the five
 * required children by ID and builds the binding only when all are present; otherwise it throws
 * with the name of the first absent ID. getRoot returns the layout's ConstraintLayout root.
 */
package uk.co.valroro.feature.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.webview.NestedScrollWebView;
import uk.co.valroro.feature.webview.R;

public final class AppWebviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout container;

  public final ContentLoadingProgressBar progressLoader;

  public final ProgressBar progressBar;

  public final TextView textView;

  public final NestedScrollWebView webView;

  /**
   * The parameter order differs from the field order, with the text view first and the container
   * last, so callers must pass arguments in the order bind uses.
   */
  public AppWebviewBinding(ConstraintLayout rootView, TextView textView,
      ContentLoadingProgressBar progressLoader, ProgressBar progressBar,
      NestedScrollWebView webView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.progressLoader = progressLoader;
    this.progressBar = progressBar;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterward, so parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppWebviewBinding bind(View rootView) {
    // id always holds the last ID looked up, so after any break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.webViewText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.webViewProgressLoader;
      ContentLoadingProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AppWebviewBinding((ConstraintLayout) rootView, textView, progressLoader,
          progressBar, webView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
