/*
 * Holds a single View in the public root field and returns it from getRoot.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetAuthorBinding implements ViewBinding {
  @NonNull
  public View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
