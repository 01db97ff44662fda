/*
 * getRoot returns the FrameLayout in the public rootView field, which is null before assignment.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentPostVideoPlayerBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
