/*
 * Binds a layout whose only view is a DTextView root; bind casts the root instead of searching for
 * a child, so textView and rootView are the same object.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.text.DTextView;

public final class WidgetThreeDotsPopupItemBinding implements ViewBinding {
  @NonNull
  public final DTextView rootView;

  @NonNull
  public final DTextView textView;

  public WidgetThreeDotsPopupItemBinding(@NonNull DTextView rootView,
      @NonNull DTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public DTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetThreeDotsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetThreeDotsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetThreeDotsPopupItemBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root gives a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DTextView throws ClassCastException here.
    DTextView textView = (DTextView) rootView;

    return new WidgetThreeDotsPopupItemBinding((DTextView) rootView, textView);
  }
}
