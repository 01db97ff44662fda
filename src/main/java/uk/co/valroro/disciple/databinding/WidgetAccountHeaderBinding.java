/*
 * Binds an account header whose root is a DLinearLayout holding three included sub-layouts:
 * buttons, numbers and photo. Each is wrapped in its own binding class. inflate creates the tree
 * and calls bind, which finds each include's root view by ID and delegates to that sub-binding's
 * bind.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DLinearLayout;

public final class WidgetAccountHeaderBinding implements ViewBinding {
  @NonNull
  public final DLinearLayout rootView;

  @NonNull
  public final AccountHeaderButtonsBinding buttons;

  @NonNull
  public final AccountHeaderNumbersBinding numbers;

  @NonNull
  public final AccountHeaderPhotoBinding photo;

  public WidgetAccountHeaderBinding(@NonNull DLinearLayout rootView,
      @NonNull AccountHeaderButtonsBinding buttons, @NonNull AccountHeaderNumbersBinding numbers,
      @NonNull AccountHeaderPhotoBinding photo) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.numbers = numbers;
    this.photo = photo;
  }

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, then adds the view to parent only when attachToParent is true. In that case
   * parent must be non-null, or addView throws.
   */
  @NonNull
  public static WidgetAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * May throw from two levels. This method throws when an include's root ID is absent. Each nested
   * bind may throw for a view missing inside that include.
   */
  @NonNull
  public static WidgetAccountHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Order matters: buttons are bound before numbers is even searched. So a failure inside the
    // buttons include surfaces from AccountHeaderButtonsBinding.bind even if numbers or photo is
    // also missing.
    missingId: {
      id = R.id.I1;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // The sub-binding is created immediately after its view is found. A missing child inside it
      // throws here, and the outer missing-ID message is never reached.
      AccountHeaderButtonsBinding binding_buttons = AccountHeaderButtonsBinding.bind(buttons);

      id = R.id.S7;
      View numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }
      AccountHeaderNumbersBinding binding_numbers = AccountHeaderNumbersBinding.bind(numbers);

      id = R.id.c8;
      View photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      AccountHeaderPhotoBinding binding_photo = AccountHeaderPhotoBinding.bind(photo);

      // The root is cast to DLinearLayout only after all three sub-bindings succeed.
      return new WidgetAccountHeaderBinding((DLinearLayout) rootView, binding_buttons,
          binding_numbers, binding_photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
