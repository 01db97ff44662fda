/*
 * Holds a mutable ConstraintLayout reference and returns it from getRoot, which gives null until a
 * caller assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WidgetWallBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
