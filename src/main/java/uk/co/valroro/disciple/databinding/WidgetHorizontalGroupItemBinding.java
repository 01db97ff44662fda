/*
 * Binds layout R.layout.g2, whose root is a FrameLayout, to five typed child fields. inflate
 * builds the tree and hands it to bind. bind looks up each child by ID in order and constructs the
 * object only when all five are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.CropImageView;

public final class WidgetHorizontalGroupItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DRelativeLayout contentLayout;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final DTextView titleText;

  @NonNull
  public final ViewSwitcher switcher;

  /**
   * Stores references unchecked. Callers must follow this exact parameter order, as bind does.
   */
  public WidgetHorizontalGroupItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull DRelativeLayout contentLayout,
      @NonNull CropImageView cropImage, @NonNull DTextView titleText,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.cropImage = cropImage;
    this.titleText = titleText;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHorizontalGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root itself is returned and later bound. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHorizontalGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup wins. For example, if both U4 and W4 are absent, the message
      // reports U4, and the remaining lookups never run.
      id = R.id.M4;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.N4;
      DRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.U4;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.V4;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.W4;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new WidgetHorizontalGroupItemBinding((FrameLayout) rootView, cardView, contentLayout,
          cropImage, titleText, switcher);
    }
    // Converts the failing ID into its resource name, so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
