/*
 * Wraps a CoordinatorLayout root and twelve child views found by ID. bind looks them up one by
 * one, casting each to its declared widget type. It exits a labeled block at the first null, so
 * the thrown NullPointerException can name that ID through the root's resources. When every lookup
 * succeeds, the root and children go to the constructor in its parameter order. The instance then
 * just exposes them as final fields, with getRoot returning the root.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.domain.input.MessageInputWidget;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DCardView;
import uk.co.valroro.theme.widget.text.DAppCompatTextView;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentMessagesChatBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final DCardView card;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DImageView imageViewEnd;

  @NonNull
  public final DImageView imageViewMiddle;

  @NonNull
  public final DImageView imageViewStart;

  @NonNull
  public final MessageInputWidget inputWidget;

  @NonNull
  public final DiscipleRecyclerView messagesRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final DAppCompatTextView titleText;

  /**
   * Three DImageView parameters sit side by side, and bind passes them by position. Swapping
   * imageViewStart, imageViewMiddle or imageViewEnd here or in the return call would still compile
   * but bind the wrong images.
   */
  public FragmentMessagesChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull DImageView imageViewStart,
      @NonNull DImageView imageViewMiddle, @NonNull DImageView imageViewEnd,
      @NonNull DAppCompatTextView titleText, @NonNull BannerAnchorLayout banner,
      @NonNull DCardView card, @NonNull LinearLayout contentLayout,
      @NonNull MessageInputWidget inputWidget,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull DiscipleRecyclerView messagesRecyclerView, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageViewStart = imageViewStart;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewEnd = imageViewEnd;
    this.titleText = titleText;
    this.banner = banner;
    this.card = card;
    this.contentLayout = contentLayout;
    this.inputWidget = inputWidget;
    this.progressBar = progressBar;
    this.messagesRecyclerView = messagesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesChatBinding bind(@NonNull View rootView) {
    // id outlives the labeled block, so the code after it can report the last ID that was tried.
    int id;
    // Lookup order decides which ID is reported. With both card and toolbar absent, the card step
    // breaks first, and toolbar is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The three image IDs are searched separately, and each must exist; the first null among
      // them ends binding.
      id = R.id.image_start;
      DImageView imageViewStart = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewStart == null) {
        break missingId;
      }

      id = R.id.image_middle;
      DImageView imageViewMiddle = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewMiddle == null) {
        break missingId;
      }

      id = R.id.image_end;
      DImageView imageViewEnd = (DImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.title_text;
      DAppCompatTextView titleText = (DAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = (BannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card;
      DCardView card = (DCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.chat_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.input_widget;
      MessageInputWidget inputWidget = (MessageInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (inputWidget == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      // The cast needs a ContentLoadingProgressBar, so a plain ProgressBar under
      // loading_progress_bar throws ClassCastException rather than the missing-view error.
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView,
          id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The field is called messagesRecyclerView, but the ID searched is recycler_view; renaming
      // either one does not change the other.
      DiscipleRecyclerView messagesRecyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView,
          id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found. A root that is not a
      // CoordinatorLayout therefore surfaces as ClassCastException, not as a missing view.
      return new FragmentMessagesChatBinding((CoordinatorLayout) rootView, appBar, imageViewStart,
          imageViewMiddle, imageViewEnd, titleText, banner, card, contentLayout, inputWidget,
          progressBar, messagesRecyclerView, toolbar);
    }
    // Only a break lands here; getResourceName turns the saved id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
