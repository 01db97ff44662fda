/*
 * Binds a layout whose root is a LinearLayout, holding a title text and a badge image. inflate
 * creates the view tree, attaches it to the parent if asked, and then calls bind. bind looks up
 * both children by id, first the title and then the image. If a child is missing, it throws a
 * NullPointerException naming the first id not found. It returns a binding only when both children
 * exist.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class ItemProfileBadgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  public ItemProfileBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned as-is, then attaches by hand below. This
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id still holding the missing id. If the title is absent, the
    // image is never looked up.
    missingId: {
      id = R.id.T0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.U0;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      return new ItemProfileBadgeBinding((LinearLayout) rootView, titleText, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
