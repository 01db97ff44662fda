/*
 * Single-field binding: getRoot returns the LinearLayout kept in the mutable public rootView
 * field, nothing more.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogMessagesTutorialBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
