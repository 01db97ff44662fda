/*
 * Carries a DLinearLayout root and no child views; getRoot gives back whatever the public rootView
 * field holds.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class DialogChangeEmailBinding implements ViewBinding {
  @NonNull
  public DLinearLayout rootView;

  @NonNull
  @Override
  public DLinearLayout getRoot() {
    return rootView;
  }
}
