/*
 * Binds the course list error layout, whose root is a ConstraintLayout holding a message text and
 * a retry button. inflate builds list_course_error detached and passes it to bind, which finds
 * both children by ID or throws naming the first absent one.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;

public final class ListCourseErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the message ID, the same ID EmptyFullPageBinding uses for its text.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button retryButton;

  public ListCourseErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.list_course_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast only here, once both children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-ID exception.
      return new ListCourseErrorBinding((ConstraintLayout) rootView, messageText, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
