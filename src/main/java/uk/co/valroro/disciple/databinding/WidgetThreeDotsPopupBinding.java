/*
 * Binds a layout whose root is a DCardView containing a required DLinearLayout. Besides the usual
 * inflate, an overload inflates with no parent. bind resolves the inner layout by id and exposes
 * the root twice, as rootView and as cardView.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DCardView;
import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class WidgetThreeDotsPopupBinding implements ViewBinding {
  @NonNull
  public final DCardView rootView;

  @NonNull
  public final DLinearLayout layout;

  @NonNull
  public final DCardView cardView;

  public WidgetThreeDotsPopupBinding(@NonNull DCardView rootView, @NonNull DLinearLayout layout,
      @NonNull DCardView cardView) {
    this.rootView = rootView;
    this.layout = layout;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public DCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to generate layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static WidgetThreeDotsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetThreeDotsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetThreeDotsPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If this lookup fails, the exception message names this id.
      id = R.id.z2;
      DLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // cardView is the root itself, so no lookup is needed; a root of another type throws
      // ClassCastException.
      DCardView cardView = (DCardView) rootView;

      return new WidgetThreeDotsPopupBinding((DCardView) rootView, layout, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
