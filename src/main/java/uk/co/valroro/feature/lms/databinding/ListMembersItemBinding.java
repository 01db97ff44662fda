/*
 * Typed access to the member row of list_members_item. inflate always inflates unattached,
 * attaches on request, then calls bind, which finds the avatar and then the name by id. The first
 * missing id ends the labelled block and is reported by its resource name in a
 * NullPointerException. The root is cast to ConstraintLayout, so the layout's root must be one.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * Binding for a member row of the course members list: avatar and name.
 */
public final class ListMembersItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MemberAvatarView avatar;

  @NonNull
  public final TextView name;

  public ListMembersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberAvatarView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_members_item, parent, false);
    // The parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMembersItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.avatar;
      // The layout must use MemberAvatarView for this id, or the assignment fails with a
      // ClassCastException.
      MemberAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both children exist.
      return new ListMembersItemBinding((ConstraintLayout) rootView, avatar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
