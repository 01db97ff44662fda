/*
 * Wraps a layout whose root is a TextView. getRoot hands back the public rootView field, null
 * until assigned.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGigseventSubtitleBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
