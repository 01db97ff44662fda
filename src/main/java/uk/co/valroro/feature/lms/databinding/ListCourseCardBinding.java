/*
 * Binds the list_course_card layout to typed fields: an inner content layout, two
 * MaterialCardViews, an image, a title and a TickView under a FrameLayout root. inflate creates
 * the view tree and hands it to bind, which looks up each child by ID and throws naming the first
 * one missing.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;

public final class ListCourseCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView selectionCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TickView tickView;

  public ListCourseCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView cardView,
      @NonNull FrameLayout container, @NonNull ImageView image,
      @NonNull MaterialCardView selectionCard, @NonNull TextView title,
      @NonNull TickView tickView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.container = container;
    this.image = image;
    this.selectionCard = selectionCard;
    this.title = title;
    this.tickView = tickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the card root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.list_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after
      // content_layout and card_view have already been found.
      FrameLayout container = (FrameLayout) rootView;

      // Field names differ from the IDs here: image comes from course_image and title from
      // course_title.
      id = R.id.course_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selection_card;
      MaterialCardView selectionCard = ViewBindings.findChildViewById(rootView, id);
      if (selectionCard == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tick_view;
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      return new ListCourseCardBinding((FrameLayout) rootView, contentLayout, cardView, container,
          image, selectionCard, title, tickView);
    }
    // id here is the last ID tried, for example R.id.selection_card when the selection card is
    // absent but course_image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
