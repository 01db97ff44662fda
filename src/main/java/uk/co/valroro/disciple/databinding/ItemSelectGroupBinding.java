/*
 * Implements ViewBinding over a LinearLayout root, returned as it is by getRoot from the public
 * rootView field.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectGroupBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
