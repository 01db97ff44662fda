/*
 * Wraps a DCardView as the ViewBinding root; getRoot returns the rootView field typed as
 * DCardView.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DCardView;

public final class PopupMenuFriendBinding implements ViewBinding {
  @NonNull
  public DCardView rootView;

  @Override
  @NonNull
  public DCardView getRoot() {
    return rootView;
  }
}
