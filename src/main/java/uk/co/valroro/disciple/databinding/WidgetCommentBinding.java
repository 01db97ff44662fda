/*
 * Binds the views of layout R.layout.c2, whose root is a RelativeLayout, to typed final fields so
 * callers reach each child without their own lookups. A caller either calls inflate, which builds
 * the view tree and passes it to bind, or calls bind on a root that is already inflated. bind
 * looks up every child ID in a fixed order and builds the object only after all lookups succeed.
 * The first ID with no view stops the whole bind with an exception that names that ID. Once built,
 * the object only holds references, and getRoot returns the root that bind was given.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.theme.widget.image.DAppCompatImageView;
import uk.co.valroro.ui.VerifiedImageHolder;
import uk.co.valroro.widgets.dotmenu.DotMenuWidget;
import uk.co.valroro.widgets.image.ImageHorizontalListWidget;
import uk.co.valroro.widgets.paragraph.ParagraphWidget;

public final class WidgetCommentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DAppCompatImageView actionIcon;

  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child. Changes made through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final DotMenuWidget dotMenu;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageHorizontalListWidget imageList;

  @NonNull
  public final RelativeLayout linkLayout;

  @NonNull
  public final LinkPreviewCard linkPreview;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ParagraphWidget paragraphWidget;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VerifiedImageHolder avatarImage;

  /**
   * Stores each reference as given, with no checks. The parameter order differs from the field
   * order, and neighbouring parameters share types (several TextViews, RelativeLayouts and
   * ProgressBars). A swapped pair would still compile but wire the wrong views, so callers must
   * follow this exact list, as bind does.
   */
  public WidgetCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull ImageHorizontalListWidget imageList,
      @NonNull VerifiedImageHolder avatarImage, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout contentLayout, @NonNull DAppCompatImageView actionIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText,
      @NonNull RelativeLayout linkLayout, @NonNull LinkPreviewCard linkPreview,
      @NonNull ProgressBar loadingProgress, @NonNull TextView footerText,
      @NonNull TextView subtitleText, @NonNull ParagraphWidget paragraphWidget,
      @NonNull ImageView thumbnailView, @NonNull DotMenuWidget dotMenu,
      @NonNull RelativeLayout bottomLayout, @NonNull View dividerView,
      @NonNull RelativeLayout actionLayout, @NonNull View separatorView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.imageList = imageList;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionIcon = actionIcon;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.linkLayout = linkLayout;
    this.linkPreview = linkPreview;
    this.loadingProgress = loadingProgress;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.paragraphWidget = paragraphWidget;
    this.thumbnailView = thumbnailView;
    this.dotMenu = dotMenu;
    this.bottomLayout = bottomLayout;
    this.dividerView = dividerView;
    this.actionLayout = actionLayout;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned value is the inflated
    // root and not the parent. The parent is still passed so the inflater can build matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent. With a null parent,
      // addView throws NullPointerException.
      parent.addView(root);
    }
    // All binding goes through bind, so inflate and a direct bind fail in the same way when the
    // layout lacks a view.
    return bind(root);
  }

  @NonNull
  public static WidgetCommentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. Code after
    // the block runs only when some lookup returned null.
    missingId: {
      // Lookups run top to bottom, so when several views are absent the error names the earliest
      // one. For example, if both a2 and t2 are missing, the a2 check fails first, id still holds
      // a2, and the message reports a2.
      id = R.id.Z1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.c2;
      ImageHorizontalListWidget imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.e2;
      VerifiedImageHolder avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.f2;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.g2;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.h2;
      DAppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.i2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.j2;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.l2;
      RelativeLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.n2;
      LinkPreviewCard linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.o2;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.p2;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.q2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.r2;
      ParagraphWidget paragraphWidget = ViewBindings.findChildViewById(rootView, id);
      if (paragraphWidget == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.t2;
      DotMenuWidget dotMenu = ViewBindings.findChildViewById(rootView, id);
      if (dotMenu == null) {
        break missingId;
      }

      // Uses the root itself rather than a child lookup, so no null check is needed. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      id = R.id.W5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.m9;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.hb;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no null ever reaches the
      // constructor.
      return new WidgetCommentBinding((RelativeLayout) rootView, titleText, bodyText, imageList,
          avatarImage, headerLayout, contentLayout, actionIcon, progressBar, statusText, linkLayout,
          linkPreview, loadingProgress, footerText, subtitleText, paragraphWidget, thumbnailView,
          dotMenu, bottomLayout, dividerView, actionLayout, separatorView);
    }
    // Converts the numeric ID left in id into its resource name, so the message names the view
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of inflate or bind
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
