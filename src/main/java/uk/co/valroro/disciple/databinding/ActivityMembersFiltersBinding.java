/*
 * Wraps a single CoordinatorLayout root view; getRoot simply returns whatever the public,
 * non-final rootView field currently holds.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMembersFiltersBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
