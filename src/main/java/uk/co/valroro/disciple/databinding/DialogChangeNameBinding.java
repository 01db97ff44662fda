/*
 * Wraps a DLinearLayout root; getRoot returns the rootView field directly, and no child views are
 * held here.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class DialogChangeNameBinding implements ViewBinding {
  @NonNull
  public DLinearLayout rootView;

  @NonNull
  @Override
  public DLinearLayout getRoot() {
    return rootView;
  }
}
