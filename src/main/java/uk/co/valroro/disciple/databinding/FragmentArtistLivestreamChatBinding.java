/*
 * Exposes a settable RelativeLayout root through ViewBinding; getRoot returns null until a caller
 * assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentArtistLivestreamChatBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
