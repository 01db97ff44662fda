/*
 * getRoot returns the public, mutable LinearLayout field rootView, which stays null until a caller
 * assigns it.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentFriendsAndFollowingsListBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
