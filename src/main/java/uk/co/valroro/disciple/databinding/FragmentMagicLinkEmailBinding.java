/*
 * getRoot yields whatever ConstraintLayout is held in the public rootView field, which is
 * initially null.
 */
package uk.co.valroro.disciple.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMagicLinkEmailBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
