/*
 * getRoot returns the DLinearLayout held in the public rootView, a non-final field that is null
 * until set.
 */
package uk.co.valroro.disciple.databinding;

import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class FragmentMusicServiceChooserBinding implements ViewBinding {
  public DLinearLayout rootView;

  @Override
  public DLinearLayout getRoot() {
    return rootView;
  }
}
