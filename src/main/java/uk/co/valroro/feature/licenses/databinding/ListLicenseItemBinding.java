/*
 * Holds typed references to a list item whose root is a MaterialCardView containing a
 * ConstraintLayout and three TextViews. inflate inflates the layout detached, optionally adds it
 * to parent, and then calls bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first id that is missing. All fields are final and set once in
 * the constructor.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.licenses.R;

public final class ListLicenseItemBinding implements ViewBinding {
  public final MaterialCardView root;

  public final ConstraintLayout contentLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public ListLicenseItemBinding(MaterialCardView root,
      ConstraintLayout contentLayout, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static ListLicenseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate with attachment returns the parent, so inflating detached keeps root
    // as the card itself for bind; attaching is then done by hand.
    View root = inflater.inflate(R.layout.licensesDetailLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ListLicenseItemBinding.bind(root);
  }

  public static ListLicenseItemBinding bind(View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // The lookup order decides which id is reported: if licensesTitleView and licensesBodyView are
    // both absent, only licensesTitleView appears in the message.
    missingId: {
      id = R.id.licensesProgressBar;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.licensesTitleView;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.licensesBodyView;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.licensesRetryButton;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a MaterialCardView throws
      // ClassCastException even when all four children are present.
      return new ListLicenseItemBinding((MaterialCardView) rootView, contentLayout, firstText,
          secondText, thirdText);
    }
    // The numeric id from the failed lookup becomes a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
