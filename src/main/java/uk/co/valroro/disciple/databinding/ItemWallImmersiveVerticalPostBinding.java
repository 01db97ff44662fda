/*
 * Wraps a SwipeRefreshLayout as the ViewBinding root; getRoot returns the public rootView field
 * typed as SwipeRefreshLayout.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemWallImmersiveVerticalPostBinding implements ViewBinding {
  @NonNull
  public SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
