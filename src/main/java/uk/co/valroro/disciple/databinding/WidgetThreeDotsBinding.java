/*
 * Binds a layout with a RelativeLayout root holding a required ProgressBar and a
 * DAppCompatImageView. inflate produces the tree and passes it to bind, which resolves both
 * children by id and throws naming the first id that has no match.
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

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;

public final class WidgetThreeDotsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DAppCompatImageView image;

  public WidgetThreeDotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull DAppCompatImageView image) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetThreeDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the add can be done explicitly below; parent still sets the
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetThreeDotsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The progress bar is looked up first, so when both children are absent the error names this
      // id.
      id = R.id.q7;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.u8;
      DAppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException for any
      // other root type.
      return new WidgetThreeDotsBinding((RelativeLayout) rootView, progressBar, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
