/*
 * Implements ViewBinding whose entire root is an ImageView, returned by getRoot from the public
 * rootView field.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StickersPagerTabBinding implements ViewBinding {
  @NonNull
  public ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
