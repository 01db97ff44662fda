/*
 * Exposes a settable LinearLayout root through ViewBinding; getRoot returns null until a caller
 * assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentEmptyBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
