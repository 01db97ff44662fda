/*
 * Implements ViewBinding with a DRelativeLayout root held in a public field that getRoot returns
 * directly, with no checks.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class ItemWallImmersiveWebBinding implements ViewBinding {
  @NonNull
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
