/*
 * Wraps a FrameLayout root; getRoot returns the public rootView field directly, with no child
 * views bound.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppPreferenceCategoryBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
