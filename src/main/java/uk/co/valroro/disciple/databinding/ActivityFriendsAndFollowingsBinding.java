/*
 * Exposes a CoordinatorLayout root through getRoot with no lookups; getRoot returns null until a
 * caller assigns the public rootView.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFriendsAndFollowingsBinding implements ViewBinding {
  public CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
