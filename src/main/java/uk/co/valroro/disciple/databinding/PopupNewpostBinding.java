/*
 * Holds a ConstraintLayout root for ViewBinding, with getRoot returning the public rootView field
 * without a cast.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupNewpostBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
