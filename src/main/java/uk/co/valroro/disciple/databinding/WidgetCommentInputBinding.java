package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.helpers.RoundRectCornerImageView;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DEditTextSelectable;
import uk.co.valroro.theme.widget.text.DTextView;

/**
 * Holds references to the comment input's child views, including a nested binding for the included
 * at-mention layout; the root is a ScrollView.
 */
public final class WidgetCommentInputBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DImageView attachImage;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final FragmentAtmentionNewpostBinding atmentionNewpostLayout;

  @NonNull
  public final DImageView clearIcon;

  @NonNull
  public final DEditTextSelectable commentInput;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final DTextView errorText;

  @NonNull
  public final DView inputField;

  @NonNull
  public final DTextView inputFull;

  @NonNull
  public final RoundRectCornerImageView ivClearLinkPreview;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final LinkPreviewCard linkPreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final DImageView sendIcon;

  @NonNull
  public final DTextView statusText;

  @NonNull
  public final LinearLayout tvNikNewpost;

  @NonNull
  public final DTextView tvUsername;

  @NonNull
  public final RoundRectCornerImageView uploadImage;

  @NonNull
  public final RelativeLayout uploadLayout;

  public WidgetCommentInputBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull RelativeLayout container, @NonNull DImageView attachImage,
      @NonNull DTextView inputFull, @NonNull DImageView sendIcon, @NonNull DView inputField,
      @NonNull DEditTextSelectable commentInput,
      @NonNull RoundRectCornerImageView ivClearLinkPreview, @NonNull LinearLayout tvNikNewpost,
      @NonNull DTextView tvUsername, @NonNull LinearLayout attachLayout,
      @NonNull RelativeLayout emojiLayout, @NonNull RelativeLayout sendLayout,
      @NonNull RelativeLayout uploadLayout, @NonNull RoundRectCornerImageView uploadImage,
      @NonNull DTextView errorText, @NonNull LinkPreviewCard linkPreview,
      @NonNull ProgressBar progressBar, @NonNull DTextView statusText,
      @NonNull DImageView clearIcon,
      @NonNull FragmentAtmentionNewpostBinding atmentionNewpostLayout,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.attachImage = attachImage;
    this.inputFull = inputFull;
    this.sendIcon = sendIcon;
    this.inputField = inputField;
    this.commentInput = commentInput;
    this.ivClearLinkPreview = ivClearLinkPreview;
    this.tvNikNewpost = tvNikNewpost;
    this.tvUsername = tvUsername;
    this.attachLayout = attachLayout;
    this.emojiLayout = emojiLayout;
    this.sendLayout = sendLayout;
    this.uploadLayout = uploadLayout;
    this.uploadImage = uploadImage;
    this.errorText = errorText;
    this.linkPreview = linkPreview;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.clearIcon = clearIcon;
    this.atmentionNewpostLayout = atmentionNewpostLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws; inflating unattached
   * keeps bind working on the inflated root rather than the parent.
   */
  @NonNull
  public static WidgetCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any required child that is missing aborts with a NullPointerException naming its id; the root
   * must be a ScrollView or the final cast throws.
   */
  @NonNull
  public static WidgetCommentInputBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the message after a break names the view that failed.
    int id;
    missingId: {
      id = R.id.M;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.L;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.N;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.O;
      DImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.P;
      DTextView inputFull = ViewBindings.findChildViewById(rootView, id);
      if (inputFull == null) {
        break missingId;
      }

      id = R.id.Q;
      DImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.R;
      DView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.S;
      DEditTextSelectable commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.T;
      RoundRectCornerImageView ivClearLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLinkPreview == null) {
        break missingId;
      }

      id = R.id.V;
      LinearLayout tvNikNewpost = ViewBindings.findChildViewById(rootView, id);
      if (tvNikNewpost == null) {
        break missingId;
      }

      id = R.id.W;
      DTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.X;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.Y;
      RelativeLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.Z;
      RelativeLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.a0;
      RelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.b0;
      RoundRectCornerImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.c0;
      DTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.d0;
      LinkPreviewCard linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.e0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.f0;
      DTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.g0;
      DImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The included layout must exist as a view with this id before its own binding can be built
      // from it; if it is missing, the error names this id.
      id = R.id.J0;
      View atmentionNewpostLayout = ViewBindings.findChildViewById(rootView, id);
      if (atmentionNewpostLayout == null) {
        break missingId;
      }
      // The included at-mention layout is bound through its own binding class.
      FragmentAtmentionNewpostBinding binding_atmentionNewpostLayout = FragmentAtmentionNewpostBinding.bind(atmentionNewpostLayout);

      // Looked up after the included layout is bound, so a failure inside that nested bind throws
      // first and this lookup is never reached.
      id = R.id.J2;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Argument order follows the constructor; several adjacent parameters share a type, so a
      // swap would compile but wire the wrong views.
      return new WidgetCommentInputBinding((ScrollView) rootView, leftIcon, rightIcon, container,
          attachImage, inputFull, sendIcon, inputField, commentInput, ivClearLinkPreview,
          tvNikNewpost, tvUsername, attachLayout, emojiLayout, sendLayout, uploadLayout,
          uploadImage, errorText, linkPreview, progressBar, statusText, clearIcon,
          binding_atmentionNewpostLayout, editText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
