/*
 * Wraps a CardView root for ViewBinding. getRoot returns the public rootView field, which stays
 * null until assigned.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemHashtagFollowingItemBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
