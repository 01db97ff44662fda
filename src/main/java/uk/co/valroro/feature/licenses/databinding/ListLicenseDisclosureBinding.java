/*
 * Wraps a layout whose root is itself the single TextView, so rootView and disclosureText point at
 * the same object. inflate inflates the layout detached, optionally adds it to parent, and then
 * passes it to bind, which rejects null and casts.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.licenses.R;

public final class ListLicenseDisclosureBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView disclosureText;

  public ListLicenseDisclosureBinding(TextView rootView,
      TextView disclosureText) {
    this.rootView = rootView;
    this.disclosureText = disclosureText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListLicenseDisclosureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes inflate return the new root rather
    // than the parent; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.licensesItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ListLicenseDisclosureBinding.bind(root);
  }

  public static ListLicenseDisclosureBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is reused as the text view, and a root of another type
    // fails with ClassCastException.
    TextView disclosureText = (TextView) rootView;

    return new ListLicenseDisclosureBinding((TextView) rootView, disclosureText);
  }
}
