/*
 * Holds typed references to the views of list_course_lesson. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, then calls bind. bind looks up each
 * required child by id, in order, inside a labelled block; the first missing child breaks out, and
 * the id it stopped on becomes a resource name in a NullPointerException. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;

/**
 * Binding for a lesson row of the course: image, title, divider and the completed tick.
 */
public final class ListCourseLessonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cardTick;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public ListCourseLessonBinding(@NonNull ConstraintLayout rootView, @NonNull View cardTick,
      @NonNull View divider, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardTick = cardTick;
    this.divider = divider;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.list_course_lesson, parent, false);
    // A null parent with attachToParent set to true throws here, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseLessonBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.card_tick;
      View cardTick = ViewBindings.findChildViewById(rootView, id);
      if (cardTick == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children exist.
      return new ListCourseLessonBinding((ConstraintLayout) rootView, cardTick, divider, image,
          title);
    }
    // Example: if divider is absent, id still holds R.id.divider, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
