/*
 * Exposes a plain View root through getRoot; it returns null until a caller assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityImageViewerBinding implements ViewBinding {
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
