/*
 * Wraps a DRelativeLayout root for ViewBinding. getRoot returns the public rootView field, which
 * stays null until assigned.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemArchiveListItemBinding implements ViewBinding {
  @NonNull
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
