/*
 * Wraps a DRelativeLayout as the root of a ViewBinding; getRoot narrows the interface's View
 * return type to DRelativeLayout.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemSearchMemberBinding implements ViewBinding {
  @NonNull
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
