/*
 * Binding over a RelativeLayout root alone; getRoot hands back the public rootView field, which is
 * not final.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityViewImageAdapterBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
