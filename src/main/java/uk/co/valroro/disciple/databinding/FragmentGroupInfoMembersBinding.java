/*
 * getRoot hands back the CoordinatorLayout held in the public rootView field, which is null until
 * something sets it.
 */
package uk.co.valroro.disciple.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupInfoMembersBinding implements ViewBinding {
  public CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
