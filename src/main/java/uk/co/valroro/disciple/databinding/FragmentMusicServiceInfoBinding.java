/*
 * Provides getRoot over a public LinearLayout field, rootView, which callers may reassign and
 * which starts as null.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentMusicServiceInfoBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
