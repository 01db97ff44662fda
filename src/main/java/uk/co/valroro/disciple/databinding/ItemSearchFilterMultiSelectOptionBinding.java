/*
 * Wraps a layout whose root is a MultiSelectOptionView. getRoot returns the public rootView field,
 * which stays null until it is assigned from outside.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.domain.members.filters.view.MultiSelectOptionView;

public final class ItemSearchFilterMultiSelectOptionBinding implements ViewBinding {
  @NonNull
  public MultiSelectOptionView rootView;

  @Override
  @NonNull
  public MultiSelectOptionView getRoot() {
    return rootView;
  }
}
