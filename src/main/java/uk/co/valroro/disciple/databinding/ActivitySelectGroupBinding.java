/*
 * Holds just a CoordinatorLayout root; getRoot returns the rootView field as stored, since this
 * binding tracks no children.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectGroupBinding implements ViewBinding {
  @NonNull
  public CoordinatorLayout rootView;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
