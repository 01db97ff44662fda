/*
 * getRoot returns the plain View in rootView, a public field that starts as null.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentLivestreamBinding implements ViewBinding {
  public View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
