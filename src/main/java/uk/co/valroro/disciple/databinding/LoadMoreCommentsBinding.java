/*
 * Binds a layout whose root is a DRelativeLayout holding a DTextView and a ProgressBar found by
 * id. inflate builds the view from R.layout.o1 and passes it to bind, which looks up both children
 * and creates the immutable binding, or throws naming the first id it cannot find.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class LoadMoreCommentsBinding implements ViewBinding {
  @NonNull
  public final DRelativeLayout rootView;

  @NonNull
  public final DRelativeLayout loadMoreLayout;

  @NonNull
  public final DTextView viewPreviousCommentsButton;

  @NonNull
  public final ProgressBar viewPreviousCommentsButtonProgress;

  public LoadMoreCommentsBinding(@NonNull DRelativeLayout rootView,
      @NonNull DRelativeLayout loadMoreLayout, @NonNull DTextView viewPreviousCommentsButton,
      @NonNull ProgressBar viewPreviousCommentsButtonProgress) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
    this.viewPreviousCommentsButton = viewPreviousCommentsButton;
    this.viewPreviousCommentsButtonProgress = viewPreviousCommentsButtonProgress;
  }

  @Override
  @NonNull
  public DRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Fb is checked before Gb, so when both children are missing the error names Fb.
   */
  @NonNull
  public static LoadMoreCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view, which is then reported.
    int id;
    missingId: {
      // loadMoreLayout is the root itself, so it and rootView end up as the same object; a root of
      // another type fails this cast.
      DRelativeLayout loadMoreLayout = (DRelativeLayout) rootView;

      id = R.id.Fb;
      DTextView viewPreviousCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButton == null) {
        break missingId;
      }

      id = R.id.Gb;
      ProgressBar viewPreviousCommentsButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButtonProgress == null) {
        break missingId;
      }

      return new LoadMoreCommentsBinding((DRelativeLayout) rootView, loadMoreLayout, viewPreviousCommentsButton,
          viewPreviousCommentsButtonProgress);
    }
    // getResourceName turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent may be null only when
    // attachToParent is false; bind then runs on the new root either way.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
