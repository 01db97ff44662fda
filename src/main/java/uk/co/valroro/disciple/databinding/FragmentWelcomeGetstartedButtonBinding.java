/*
 * Binds a layout whose root is a DRelativeLayout to typed view fields. bind looks up three
 * required children by id in a fixed order and passes them to the constructor. The first child it
 * cannot find ends the search and raises a NullPointerException that names that id's resource.
 * rootView and rootLayout hold the same root object.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class FragmentWelcomeGetstartedButtonBinding implements ViewBinding {
  @NonNull
  public final DRelativeLayout rootView;

  @NonNull
  public final DRelativeLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DTextView textView;

  @NonNull
  public final DRelativeLayout rootLayout;

  public FragmentWelcomeGetstartedButtonBinding(@NonNull DRelativeLayout rootView,
      @NonNull DRelativeLayout layout, @NonNull ProgressBar progressBar,
      @NonNull DTextView textView, @NonNull DRelativeLayout rootLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeGetstartedButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup leaves this block with id still set to the missing view's id, so the
    // message below names exactly that view. Ids after it are never looked up.
    missingId: {
      id = R.id.X3;
      DRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.Y3;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Z3;
      DTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so this field and rootView refer to one object. If the
      // root is not a DRelativeLayout, the cast throws ClassCastException.
      DRelativeLayout rootLayout = (DRelativeLayout) rootView;

      return new FragmentWelcomeGetstartedButtonBinding((DRelativeLayout) rootView, layout,
          progressBar, textView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
