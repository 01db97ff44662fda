/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent, not a view of its own. The views are two Barriers, two ImageViews and two
 * TextViews. bind finds all six by id under the given root in a fixed order and throws, naming the
 * first one missing. Because inflate always attaches, a parent is mandatory.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class WidgetWallPostAttachmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final Barrier bottomBarrier;

  public WidgetWallPostAttachmentBinding(@NonNull View rootView, @NonNull Barrier topBarrier,
      @NonNull ImageView image1, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull ImageView image2, @NonNull Barrier bottomBarrier) {
    this.rootView = rootView;
    this.topBarrier = topBarrier;
    this.image1 = image1;
    this.title = title;
    this.subtitle = subtitle;
    this.image2 = image2;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWallPostAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent instead of inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is then given parent
    // and searches its descendants.
    inflater.inflate(R.layout.x2, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetWallPostAttachmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in order from topBarrier to bottomBarrier; id always holds the id being
      // checked, so a break leaves the missing view's id for the message.
      id = R.id.a1;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.T2;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.C3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.D3;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.L8;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.Ra;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as root, including the parent
      // passed to inflate.
      return new WidgetWallPostAttachmentBinding(rootView, topBarrier, image1, title, subtitle,
          image2, bottomBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
