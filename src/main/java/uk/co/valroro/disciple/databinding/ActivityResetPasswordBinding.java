/*
 * Exposes a RelativeLayout root through getRoot, returning the public rootView field directly with
 * no child views bound.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
