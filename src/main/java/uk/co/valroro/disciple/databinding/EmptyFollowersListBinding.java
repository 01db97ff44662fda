/*
 * Wraps a RelativeLayout root; getRoot returns the public rootView field, and no child views are
 * tracked.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyFollowersListBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
