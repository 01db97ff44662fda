/*
 * Wraps a LinearLayout root for ViewBinding. getRoot returns the public rootView field, which
 * stays null until assigned.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
