/*
 * Binds the views of layout R.layout.d2, whose root is a ScrollView, to typed final fields. One of
 * these fields holds a nested binding for an included layout rather than a view. inflate builds
 * the tree and defers to bind, which looks up each child by ID in a fixed order. bind also wraps
 * the included layout in a FragmentAtmentionNewpostBinding and constructs the object only after
 * every lookup succeeds. The first ID that resolves to no view stops bind with a
 * NullPointerException naming that ID. After construction the object only holds references, and
 * getRoot returns the ScrollView passed to bind.
 */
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

public final class WidgetCommentInputBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DImageView addCommentBtnPlay;

  @NonNull
  public final LinearLayout attachLayout;

  /**
   * Holds the binding built from the view found under R.id.J0, not that view itself, so the
   * included layout's children are reached through this object.
   */
  @NonNull
  public final FragmentAtmentionNewpostBinding atmentionNewpostLayout;

  @NonNull
  public final DImageView addCommentBtnStopReply;

  @NonNull
  public final DEditTextSelectable addCommentCommentText;

  @NonNull
  public final RelativeLayout addCommentMediaBarLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout addCommentStickerModeIcon;

  @NonNull
  public final DTextView addCommentCancel;

  @NonNull
  public final DView inputField;

  @NonNull
  public final DTextView inputFull;

  @NonNull
  public final RoundRectCornerImageView addCommentGifImage;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final LinkPreviewCard addCommentPreviewContainer;

  @NonNull
  public final ProgressBar addCommentProgress;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RelativeLayout addCommentPostButton;

  @NonNull
  public final DImageView sendIcon;

  @NonNull
  public final DTextView addCommentSave;

  @NonNull
  public final LinearLayout addCommentLayoutInfo;

  @NonNull
  public final DTextView replyText;

  @NonNull
  public final RoundRectCornerImageView addCommentMediaThumbImage;

  @NonNull
  public final RelativeLayout addCommentMediaThumb;

  /**
   * Assigns the references as given, with no checks. The parameter order differs from the field
   * order, and many neighbouring parameters share a type (DTextView, RelativeLayout, DImageView,
   * AppCompatImageView, RoundRectCornerImageView). Swapping two of them still compiles but wires
   * the wrong views, so keep bind's argument list in step with this signature.
   */
  public WidgetCommentInputBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull RelativeLayout addCommentMediaBarLayout, @NonNull DImageView addCommentBtnPlay,
      @NonNull DTextView inputFull, @NonNull DImageView sendIcon, @NonNull DView inputField,
      @NonNull DEditTextSelectable addCommentCommentText,
      @NonNull RoundRectCornerImageView addCommentGifImage, @NonNull LinearLayout addCommentLayoutInfo,
      @NonNull DTextView replyText, @NonNull LinearLayout attachLayout,
      @NonNull RelativeLayout addCommentStickerModeIcon, @NonNull RelativeLayout addCommentPostButton,
      @NonNull RelativeLayout addCommentMediaThumb, @NonNull RoundRectCornerImageView addCommentMediaThumbImage,
      @NonNull DTextView addCommentCancel, @NonNull LinkPreviewCard addCommentPreviewContainer,
      @NonNull ProgressBar addCommentProgress, @NonNull DTextView addCommentSave,
      @NonNull DImageView addCommentBtnStopReply,
      @NonNull FragmentAtmentionNewpostBinding atmentionNewpostLayout,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.addCommentMediaBarLayout = addCommentMediaBarLayout;
    this.addCommentBtnPlay = addCommentBtnPlay;
    this.inputFull = inputFull;
    this.sendIcon = sendIcon;
    this.inputField = inputField;
    this.addCommentCommentText = addCommentCommentText;
    this.addCommentGifImage = addCommentGifImage;
    this.addCommentLayoutInfo = addCommentLayoutInfo;
    this.replyText = replyText;
    this.attachLayout = attachLayout;
    this.addCommentStickerModeIcon = addCommentStickerModeIcon;
    this.addCommentPostButton = addCommentPostButton;
    this.addCommentMediaThumb = addCommentMediaThumb;
    this.addCommentMediaThumbImage = addCommentMediaThumbImage;
    this.addCommentCancel = addCommentCancel;
    this.addCommentPreviewContainer = addCommentPreviewContainer;
    this.addCommentProgress = addCommentProgress;
    this.addCommentSave = addCommentSave;
    this.addCommentBtnStopReply = addCommentBtnStopReply;
    this.atmentionNewpostLayout = atmentionNewpostLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false, so the call returns the inflated ScrollView itself. The parent is
    // supplied only so the inflater can derive suitable layout params.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true. In that case parent must be non-null, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // inflate and bind share one lookup path, so both report a missing view in the same way.
    return bind(root);
  }

  @NonNull
  public static WidgetCommentInputBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the message after the labelled block can name
    // the view that was absent.
    int id;
    // A null lookup breaks out of this block, which skips the constructor and falls through to the
    // exception below.
    missingId: {
      // Checks run in source order, and the first failure wins. For example, if both N and e0 are
      // absent, the N check fails first, id still holds N, the exception names N, and the e0
      // lookup never runs.
      id = R.id.M;
      // leftIcon is paired with R.id.M and rightIcon with R.id.L. When editing, keep each ID next
      // to its own variable rather than sorting them.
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
      RelativeLayout addCommentMediaBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommentMediaBarLayout == null) {
        break missingId;
      }

      id = R.id.O;
      DImageView addCommentBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBtnPlay == null) {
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
      DEditTextSelectable addCommentCommentText = ViewBindings.findChildViewById(rootView, id);
      if (addCommentCommentText == null) {
        break missingId;
      }

      id = R.id.T;
      RoundRectCornerImageView addCommentGifImage = ViewBindings.findChildViewById(rootView, id);
      if (addCommentGifImage == null) {
        break missingId;
      }

      id = R.id.V;
      LinearLayout addCommentLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (addCommentLayoutInfo == null) {
        break missingId;
      }

      id = R.id.W;
      DTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.X;
      LinearLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.Y;
      RelativeLayout addCommentStickerModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCommentStickerModeIcon == null) {
        break missingId;
      }

      id = R.id.Z;
      RelativeLayout addCommentPostButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentPostButton == null) {
        break missingId;
      }

      id = R.id.a0;
      RelativeLayout addCommentMediaThumb = ViewBindings.findChildViewById(rootView, id);
      if (addCommentMediaThumb == null) {
        break missingId;
      }

      id = R.id.b0;
      RoundRectCornerImageView addCommentMediaThumbImage = ViewBindings.findChildViewById(rootView, id);
      if (addCommentMediaThumbImage == null) {
        break missingId;
      }

      id = R.id.c0;
      DTextView addCommentCancel = ViewBindings.findChildViewById(rootView, id);
      if (addCommentCancel == null) {
        break missingId;
      }

      id = R.id.d0;
      LinkPreviewCard addCommentPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommentPreviewContainer == null) {
        break missingId;
      }

      id = R.id.e0;
      ProgressBar addCommentProgress = ViewBindings.findChildViewById(rootView, id);
      if (addCommentProgress == null) {
        break missingId;
      }

      id = R.id.f0;
      DTextView addCommentSave = ViewBindings.findChildViewById(rootView, id);
      if (addCommentSave == null) {
        break missingId;
      }

      id = R.id.g0;
      DImageView addCommentBtnStopReply = ViewBindings.findChildViewById(rootView, id);
      if (addCommentBtnStopReply == null) {
        break missingId;
      }

      id = R.id.J0;
      // Fetched as a plain View and null-checked before the nested bind, so an absent include is
      // reported under J0 itself.
      View atmentionNewpostLayout = ViewBindings.findChildViewById(rootView, id);
      if (atmentionNewpostLayout == null) {
        break missingId;
      }
      // The included at-mention layout is bound through its own binding class.
      FragmentAtmentionNewpostBinding binding_atmentionNewpostLayout = FragmentAtmentionNewpostBinding.bind(atmentionNewpostLayout);

      // The final lookup comes after the nested bind. Its position only affects which missing ID
      // is reported when several views are absent.
      id = R.id.J2;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Receives the nested binding rather than the raw included view, which matches the type of
      // the atmentionNewpostLayout field.
      return new WidgetCommentInputBinding((ScrollView) rootView, leftIcon, rightIcon, addCommentMediaBarLayout,
          addCommentBtnPlay, inputFull, sendIcon, inputField, addCommentCommentText, addCommentGifImage,
          addCommentLayoutInfo, replyText, attachLayout, addCommentStickerModeIcon, addCommentPostButton, addCommentMediaThumb,
          addCommentMediaThumbImage, addCommentCancel, addCommentPreviewContainer, addCommentProgress, addCommentSave, addCommentBtnStopReply,
          binding_atmentionNewpostLayout, editText);
    }
    // Resolves the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carries the missing view's name to whoever called inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
