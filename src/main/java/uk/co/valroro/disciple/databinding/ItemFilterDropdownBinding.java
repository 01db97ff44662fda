/*
 * Wraps a DFrameLayout root for ViewBinding. getRoot returns the public rootView field, which
 * stays null until assigned from outside.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DFrameLayout;

public final class ItemFilterDropdownBinding implements ViewBinding {
  @NonNull
  public DFrameLayout rootView;

  @Override
  @NonNull
  public DFrameLayout getRoot() {
    return rootView;
  }
}
