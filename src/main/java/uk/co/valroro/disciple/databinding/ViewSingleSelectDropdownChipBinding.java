/*
 * Wraps a single TextView as the whole binding; getRoot returns whatever the public rootView field
 * currently holds.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSingleSelectDropdownChipBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
