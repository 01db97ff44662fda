/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, and exposes
 * the members group view found inside it. The parent itself becomes the binding's root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.member.MembersGroupView;

public final class WallWidgetMembersCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MembersGroupView membersGroup;

  public WallWidgetMembersCardBinding(@NonNull View rootView,
      @NonNull MembersGroupView membersGroup) {
    this.rootView = rootView;
    this.membersGroup = membersGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the layout is inflated directly into it. The explicit null
   * check fails fast with the message "parent".
   */
  @NonNull
  public static WallWidgetMembersCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. Binding therefore searches parent, which becomes rootView, instead of a separate
    // inflated view.
    inflater.inflate(R.layout.U1, parent);
    return bind(parent);
  }

  @NonNull
  public static WallWidgetMembersCardBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain null check replaces the labelled-block pattern used in
    // the sibling bindings.
    int id = R.id.b7;
    MembersGroupView membersGroup = ViewBindings.findChildViewById(rootView, id);
    if (membersGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WallWidgetMembersCardBinding(rootView, membersGroup);
  }
}
