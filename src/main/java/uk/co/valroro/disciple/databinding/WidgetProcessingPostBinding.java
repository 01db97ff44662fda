/*
 * Holds a public, mutable DRelativeLayout root; getRoot returns whatever a caller assigned, which
 * is null before any assignment.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.layout.DRelativeLayout;

public final class WidgetProcessingPostBinding implements ViewBinding {
  public DRelativeLayout rootView;

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }
}
