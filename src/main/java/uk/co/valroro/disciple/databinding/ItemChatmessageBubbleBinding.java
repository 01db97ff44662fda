/*
 * Wraps a layout whose root is a single DTextView. getRoot returns the public rootView field,
 * which stays null until assigned.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.theme.widget.text.DTextView;

public final class ItemChatmessageBubbleBinding implements ViewBinding {
  @NonNull
  public DTextView rootView;

  @Override
  @NonNull
  public DTextView getRoot() {
    return rootView;
  }
}
