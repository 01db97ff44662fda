/*
 * Implements ViewBinding around a DFrameLayout root; getRoot gives back the rootView field
 * unchanged and needs no cast.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DFrameLayout;

public final class ItemWallImmersiveImageBinding implements ViewBinding {
  @NonNull
  public DFrameLayout rootView;

  @Override
  @NonNull
  public DFrameLayout getRoot() {
    return rootView;
  }
}
