/*
 * Holds a DLinearLayout as the binding root, and getRoot returns that field typed as DLinearLayout
 * instead of View.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class ItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  public DLinearLayout rootView;

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }
}
