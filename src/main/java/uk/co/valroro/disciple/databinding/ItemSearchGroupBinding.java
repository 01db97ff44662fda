/*
 * Implements ViewBinding around one DRelativeLayout; getRoot returns the public rootView field,
 * typed so callers need no cast.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemSearchGroupBinding implements ViewBinding {
  @NonNull
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
