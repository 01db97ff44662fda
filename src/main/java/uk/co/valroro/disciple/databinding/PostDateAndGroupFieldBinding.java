/*
 * Wraps a LinearLayout as the binding root; getRoot returns the public rootView field typed as
 * LinearLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PostDateAndGroupFieldBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
