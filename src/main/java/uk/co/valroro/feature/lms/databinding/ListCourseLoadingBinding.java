/*
 * Wraps the loading row's FrameLayout root. With no child ids to look up, bind only rejects a null
 * root and casts it.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.lms.R;

/**
 * Binding for the loading row of the paged course lists; its progress indicator binds no id.
 */
public final class ListCourseLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ListCourseLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation, so the FrameLayout root itself is returned; it is added to parent
    // only when asked.
    View root = inflater.inflate(R.layout.list_course_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseLoadingBinding bind(@NonNull View rootView) {
    // The parameter is marked non-null, yet a null root from a Java caller is still rejected here,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not a FrameLayout.
    return new ListCourseLoadingBinding((FrameLayout) rootView);
  }
}
