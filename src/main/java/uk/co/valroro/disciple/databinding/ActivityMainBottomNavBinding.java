/*
 * Exposes a ConstraintLayout root through getRoot with no lookups; it returns null until a caller
 * assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBottomNavBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
