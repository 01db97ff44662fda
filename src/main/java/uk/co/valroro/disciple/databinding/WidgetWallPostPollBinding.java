/*
 * Holds a mutable View reference and returns it from getRoot, which gives null until a caller
 * assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetWallPostPollBinding implements ViewBinding {
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
