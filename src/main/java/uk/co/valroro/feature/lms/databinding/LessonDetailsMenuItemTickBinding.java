/*
 * Exposes a single public, assignable FrameLayout field as the binding root, which getRoot returns
 * as currently set.
 */
package uk.co.valroro.feature.lms.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LessonDetailsMenuItemTickBinding implements ViewBinding {

  public FrameLayout tickContainer;

  @Override
  public @NonNull FrameLayout getRoot() {
    return tickContainer;
  }
}
