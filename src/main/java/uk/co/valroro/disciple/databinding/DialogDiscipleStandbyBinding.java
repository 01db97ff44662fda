/*
 * Holds a ConstraintLayout root with no child references; getRoot returns whatever value the
 * public rootView field currently holds.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogDiscipleStandbyBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
