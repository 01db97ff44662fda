/*
 * Wraps an inflated view tree rooted at a ConstraintLayout and holds direct references to its ten
 * required child views, so callers can use them without repeated lookups. inflate builds the tree
 * from a layout resource and hands it to bind. bind looks up each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first id that is not found. Every
 * field is final and set once in the constructor, so one binding always refers to one view tree.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.theme.widget.text.DTextView;

public final class WidgetSocialActionsBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final DTextView primaryText;

  @NonNull
  public final DAppCompatImageView primaryImage;

  @NonNull
  public final DTextView secondaryText;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final DAppCompatImageView secondaryImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout tertiaryLayout;

  @NonNull
  public final DAppCompatImageView tertiaryImage;

  @NonNull
  public final ProgressBar tertiaryProgressBar;

  public WidgetSocialActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull DTextView primaryText,
      @NonNull DAppCompatImageView primaryImage, @NonNull DTextView secondaryText,
      @NonNull LinearLayout secondaryLayout, @NonNull DAppCompatImageView secondaryImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout tertiaryLayout,
      @NonNull DAppCompatImageView tertiaryImage, @NonNull ProgressBar tertiaryProgressBar) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.primaryText = primaryText;
    this.primaryImage = primaryImage;
    this.secondaryText = secondaryText;
    this.secondaryLayout = secondaryLayout;
    this.secondaryImage = secondaryImage;
    this.progressBar = progressBar;
    this.tertiaryLayout = tertiaryLayout;
    this.tertiaryImage = tertiaryImage;
    this.tertiaryProgressBar = tertiaryProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSocialActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the new root layout params
    // generated by parent without adding it; the add is done separately below.
    View root = inflater.inflate(R.layout.o2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSocialActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds the id of the view that was not
    // found; if primaryText is absent, for example, the break happens after id was set to R.id.d2
    // and the exception names that resource.
    missingId: {
      id = R.id.b2;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.d2;
      DTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.m2;
      DAppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.Y5;
      DTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.Z5;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.a6;
      DAppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.c6;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ea;
      LinearLayout tertiaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLayout == null) {
        break missingId;
      }

      id = R.id.fa;
      DAppCompatImageView tertiaryImage = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryImage == null) {
        break missingId;
      }

      id = R.id.ga;
      ProgressBar tertiaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryProgressBar == null) {
        break missingId;
      }

      // Reached only once all ten children are found; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new WidgetSocialActionsBinding((ConstraintLayout) rootView, linearLayout, primaryText,
          primaryImage, secondaryText, secondaryLayout, secondaryImage, progressBar, tertiaryLayout,
          tertiaryImage, tertiaryProgressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
