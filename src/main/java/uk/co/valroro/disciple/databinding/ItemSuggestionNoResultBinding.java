/*
 * Binds a layout whose root is a DRelativeLayout and needs no child lookups; bind only checks and
 * casts the given view.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemSuggestionNoResultBinding implements ViewBinding {
  @NonNull
  public final DRelativeLayout rootView;

  public ItemSuggestionNoResultBinding(@NonNull DRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null input throws NullPointerException with the message rootView; a view of another type fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static ItemSuggestionNoResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSuggestionNoResultBinding((DRelativeLayout) rootView);
  }
}
