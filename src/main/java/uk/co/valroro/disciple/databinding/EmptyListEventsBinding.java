/*
 * The root is a TextView rather than a layout; getRoot returns the public rootView field directly.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyListEventsBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
