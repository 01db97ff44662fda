/*
 * Wraps a FrameLayout root for ViewBinding. getRoot hands back the public rootView field, null
 * until assigned.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchFilterStringOptionBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
