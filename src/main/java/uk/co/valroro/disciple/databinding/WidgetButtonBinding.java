/*
 * Wraps a single DTextView as the entire binding; getRoot returns whatever the public rootView
 * field holds.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.text.DTextView;

public final class WidgetButtonBinding implements ViewBinding {
  @NonNull
  public DTextView rootView;

  @Override
  @NonNull
  public DTextView getRoot() {
    return rootView;
  }
}
