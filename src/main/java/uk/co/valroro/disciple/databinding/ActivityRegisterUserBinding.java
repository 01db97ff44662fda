/*
 * Carries only a RelativeLayout root; getRoot reads the mutable public rootView field and adds no
 * lookup or checks.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterUserBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
