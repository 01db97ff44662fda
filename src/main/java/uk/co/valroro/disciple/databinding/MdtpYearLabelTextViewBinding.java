/*
 * Implements ViewBinding whose root is a TextViewWithCircularIndicator, returned by getRoot from
 * the public rootView field so callers keep that type.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.materialdatetimepicker.date.TextViewWithCircularIndicator;

public final class MdtpYearLabelTextViewBinding implements ViewBinding {
  @NonNull
  public TextViewWithCircularIndicator rootView;

  @Override
  @NonNull
  public TextViewWithCircularIndicator getRoot() {
    return rootView;
  }
}
