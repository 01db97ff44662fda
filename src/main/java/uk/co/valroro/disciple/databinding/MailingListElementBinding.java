/*
 * Implements ViewBinding with a CheckBox as the whole root; getRoot returns the public rootView
 * field typed as CheckBox.
 */
package uk.co.valroro.disciple.databinding;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MailingListElementBinding implements ViewBinding {
  @NonNull
  public CheckBox rootView;

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }
}
