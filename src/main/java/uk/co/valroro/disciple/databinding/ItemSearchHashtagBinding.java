/*
 * Wraps a DRelativeLayout root as a ViewBinding, with getRoot simply returning whatever the
 * mutable rootView field currently holds.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemSearchHashtagBinding implements ViewBinding {
  @NonNull
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
