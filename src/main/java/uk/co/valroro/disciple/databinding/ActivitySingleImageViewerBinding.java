/*
 * Single-field binding whose getRoot returns the RelativeLayout kept in rootView; no child views
 * are held or looked up.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySingleImageViewerBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
