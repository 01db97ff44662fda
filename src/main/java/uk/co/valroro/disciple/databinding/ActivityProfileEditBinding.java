/*
 * Binding with one CoordinatorLayout root and no child views; getRoot returns the rootView field,
 * which any caller may reassign.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
