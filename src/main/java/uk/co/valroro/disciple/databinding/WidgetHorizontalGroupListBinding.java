/*
 * Holds a public, mutable ConstraintLayout root; getRoot returns whatever a caller assigned, which
 * is null before any assignment.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WidgetHorizontalGroupListBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
