/*
 * Implements ViewBinding whose whole root is a TextView, returned by getRoot straight from the
 * rootView field.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupScrollingtextBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
