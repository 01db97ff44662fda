/*
 * Binds a badges section: a DLinearLayout root holding an icon and a flow layout that limits its
 * lines. inflate builds the view from the layout resource and calls bind. bind finds both children
 * by ID before casting the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DLinearLayout;
import uk.co.valroro.view.flowLayout.MaxLinesFlowLayout;

public final class WidgetBadgesSectionBinding implements ViewBinding {
  @NonNull
  public final DLinearLayout rootView;

  @NonNull
  public final DImageView icon;

  @NonNull
  public final MaxLinesFlowLayout flowLayout;

  public WidgetBadgesSectionBinding(@NonNull DLinearLayout rootView, @NonNull DImageView icon,
      @NonNull MaxLinesFlowLayout flowLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public DLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that parent, if non-null, still supplies layout parameters. The
   * view is added afterwards only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static WidgetBadgesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is looked up before the flow layout. When both are missing, the exception names only
   * the icon's ID.
   */
  @NonNull
  public static WidgetBadgesSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result breaks out with id still holding this ID, which the code after the block
      // turns into a resource name.
      id = R.id.G0;
      DImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.V0;
      MaxLinesFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root must be a DLinearLayout; any other type throws ClassCastException here, after
      // both lookups succeed.
      return new WidgetBadgesSectionBinding((DLinearLayout) rootView, icon, flowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
