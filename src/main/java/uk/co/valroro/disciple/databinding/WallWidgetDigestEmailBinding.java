/*
 * Binds a card-like widget layout under a FrameLayout root: two header texts, a content row, an
 * image, a caption, an action text and a footer. inflate builds the view tree from the layout
 * resource and then calls bind. bind locates the seven children by ID in a fixed order and either
 * returns a complete binding or throws for the first one absent.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class WallWidgetDigestEmailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DTextView titleText;

  @NonNull
  public final DTextView subtitleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DImageView imageView;

  @NonNull
  public final DTextView captionText;

  @NonNull
  public final DTextView actionText;

  @NonNull
  public final RelativeLayout footerLayout;

  public WallWidgetDigestEmailBinding(@NonNull FrameLayout rootView, @NonNull DTextView titleText,
      @NonNull DTextView subtitleText, @NonNull LinearLayout contentLayout,
      @NonNull DImageView imageView, @NonNull DTextView captionText,
      @NonNull DTextView actionText, @NonNull RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.captionText = captionText;
    this.actionText = actionText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent, when given, still supplies layout parameters,
   * and then adds the view manually only when requested. Passing attachToParent as true with a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static WallWidgetDigestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.T1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view, not the parent, becomes the binding's root, whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * Expects a FrameLayout root whose descendants include all seven IDs. The cast to FrameLayout
   * happens only after every lookup succeeds, so a missing child is reported before a wrong root
   * type.
   */
  @NonNull
  public static WallWidgetDigestEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, subtitle, content, image, caption, action, footer. A null at any step
    // breaks out with id still set to that view's ID. If both the image and the footer are
    // missing, only the image is named.
    missingId: {
      id = R.id.q1;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.r1;
      DTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.J1;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      DImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.r7;
      DTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.ab;
      DTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bb;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new WallWidgetDigestEmailBinding((FrameLayout) rootView, titleText, subtitleText,
          contentLayout, imageView, captionText, actionText, footerLayout);
    }
    // The resource name of the first missing ID becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
