/*
 * Wraps a DLinearLayout root for ViewBinding. getRoot returns the public rootView field, which
 * stays null until assigned from outside.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class GroupItemMemberDividerBinding implements ViewBinding {
  @NonNull
  public DLinearLayout rootView;

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }
}
