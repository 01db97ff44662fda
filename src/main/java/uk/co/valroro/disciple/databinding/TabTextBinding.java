/*
 * Wraps a FrameLayout root as a ViewBinding; getRoot returns the rootView field typed as
 * FrameLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabTextBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
