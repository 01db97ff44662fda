/*
 * Exposes a LinearLayout root; getRoot returns the public rootView field as stored, binding no
 * child views.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogEmailConfirmationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
