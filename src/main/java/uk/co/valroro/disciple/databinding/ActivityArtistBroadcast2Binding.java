package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.text.DTextView;

/**
 * Binding for the layout R.layout.c, whose root is a RelativeLayout; every field is a required
 * child found by ID in bind.
 */
public final class ActivityArtistBroadcast2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout br200Text;

  @NonNull
  public final ImageView cController;

  @NonNull
  public final ImageView cMicButton;

  @NonNull
  public final ImageView cSwitch;

  @NonNull
  public final FrameLayout cTabContainer;

  @NonNull
  public final LinearLayout cTabPanel;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final DTextView descriptionText;

  @NonNull
  public final Button footerLinkButton;

  @NonNull
  public final TextView joinThisLiveTextView;

  @NonNull
  public final TextView liveViewerText;

  @NonNull
  public final TextView liveViewsText;

  @NonNull
  public final RelativeLayout panelContainer;

  @NonNull
  public final TextView panelLiveViewsText;

  @NonNull
  public final TextView panelLiveViewsText2;

  @NonNull
  public final RelativeLayout panelPostContainer;

  @NonNull
  public final TextView panelText;

  @NonNull
  public final TextView panelText2;

  @NonNull
  public final RelativeLayout panelTitleContainer;

  @NonNull
  public final LinearLayout panelVideoContainer;

  @NonNull
  public final TextView panelViewText;

  @NonNull
  public final TextView panelViewText2;

  @NonNull
  public final DImageView relatedImageView;

  @NonNull
  public final TextView relatedPostName;

  @NonNull
  public final TextView relatedPostUser;

  @NonNull
  public final RelativeLayout relatedPostView;

  @NonNull
  public final RelativeLayout similarVideoButtonView;

  @NonNull
  public final TextView similarVideoText;

  @NonNull
  public final Button socialCommentButton;

  @NonNull
  public final Button socialMoreButton;

  @NonNull
  public final TextView socialText;

  @NonNull
  public final DTextView subscribeMoreTextView;

  @NonNull
  public final DImageView tToggleMessages;

  /**
   * Stores the given views as they are; no lookup or check is done here, so callers must pass
   * views from the same inflated tree.
   */
  public ActivityArtistBroadcast2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout br200Text, @NonNull ImageView cController, @NonNull ImageView cMicButton,
      @NonNull ImageView cSwitch, @NonNull FrameLayout cTabContainer,
      @NonNull LinearLayout cTabPanel, @NonNull RelativeLayout commentContainer,
      @NonNull DTextView descriptionText, @NonNull Button footerLinkButton,
      @NonNull TextView joinThisLiveTextView, @NonNull TextView liveViewerText,
      @NonNull TextView liveViewsText, @NonNull RelativeLayout panelContainer,
      @NonNull TextView panelLiveViewsText, @NonNull TextView panelLiveViewsText2,
      @NonNull RelativeLayout panelPostContainer, @NonNull TextView panelText,
      @NonNull TextView panelText2, @NonNull RelativeLayout panelTitleContainer,
      @NonNull LinearLayout panelVideoContainer, @NonNull TextView panelViewText,
      @NonNull TextView panelViewText2, @NonNull DImageView relatedImageView,
      @NonNull TextView relatedPostName, @NonNull TextView relatedPostUser,
      @NonNull RelativeLayout relatedPostView, @NonNull RelativeLayout similarVideoButtonView,
      @NonNull TextView similarVideoText, @NonNull Button socialCommentButton,
      @NonNull Button socialMoreButton, @NonNull TextView socialText,
      @NonNull DTextView subscribeMoreTextView, @NonNull DImageView tToggleMessages) {
    this.rootView = rootView;
    this.br200Text = br200Text;
    this.cController = cController;
    this.cMicButton = cMicButton;
    this.cSwitch = cSwitch;
    this.cTabContainer = cTabContainer;
    this.cTabPanel = cTabPanel;
    this.commentContainer = commentContainer;
    this.descriptionText = descriptionText;
    this.footerLinkButton = footerLinkButton;
    this.joinThisLiveTextView = joinThisLiveTextView;
    this.liveViewerText = liveViewerText;
    this.liveViewsText = liveViewsText;
    this.panelContainer = panelContainer;
    this.panelLiveViewsText = panelLiveViewsText;
    this.panelLiveViewsText2 = panelLiveViewsText2;
    this.panelPostContainer = panelPostContainer;
    this.panelText = panelText;
    this.panelText2 = panelText2;
    this.panelTitleContainer = panelTitleContainer;
    this.panelVideoContainer = panelVideoContainer;
    this.panelViewText = panelViewText;
    this.panelViewText2 = panelViewText2;
    this.relatedImageView = relatedImageView;
    this.relatedPostName = relatedPostName;
    this.relatedPostUser = relatedPostUser;
    this.relatedPostView = relatedPostView;
    this.similarVideoButtonView = similarVideoButtonView;
    this.similarVideoText = similarVideoText;
    this.socialCommentButton = socialCommentButton;
    this.socialMoreButton = socialMoreButton;
    this.socialText = socialText;
    this.subscribeMoreTextView = subscribeMoreTextView;
    this.tToggleMessages = tToggleMessages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root itself,
    // not the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.c, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, because parent is
    // used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required ID makes bind throw after the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's ID, so
    // the throw below can name it.
    missingId: {
      id = R.id.h1;
      FrameLayout br200Text = ViewBindings.findChildViewById(rootView, id);
      if (br200Text == null) {
        break missingId;
      }

      id = R.id.L1;
      ImageView cController = ViewBindings.findChildViewById(rootView, id);
      if (cController == null) {
        break missingId;
      }

      id = R.id.M1;
      ImageView cMicButton = ViewBindings.findChildViewById(rootView, id);
      if (cMicButton == null) {
        break missingId;
      }

      id = R.id.N1;
      ImageView cSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cSwitch == null) {
        break missingId;
      }

      // The ID used for cTabContainer is the same one ActivityCommentsV2Binding uses for
      // composerContainer; IDs are shared across layouts, only the layout decides what it refers
      // to.
      id = R.id.u2;
      FrameLayout cTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (cTabContainer == null) {
        break missingId;
      }

      id = R.id.v2;
      LinearLayout cTabPanel = ViewBindings.findChildViewById(rootView, id);
      if (cTabPanel == null) {
        break missingId;
      }

      id = R.id.I2;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.s4;
      DTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.l6;
      Button footerLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (footerLinkButton == null) {
        break missingId;
      }

      id = R.id.w7;
      TextView joinThisLiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (joinThisLiveTextView == null) {
        break missingId;
      }

      id = R.id.J7;
      TextView liveViewerText = ViewBindings.findChildViewById(rootView, id);
      if (liveViewerText == null) {
        break missingId;
      }

      id = R.id.K8;
      TextView liveViewsText = ViewBindings.findChildViewById(rootView, id);
      if (liveViewsText == null) {
        break missingId;
      }

      id = R.id.X8;
      RelativeLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.e9;
      TextView panelLiveViewsText = ViewBindings.findChildViewById(rootView, id);
      if (panelLiveViewsText == null) {
        break missingId;
      }

      id = R.id.f9;
      TextView panelLiveViewsText2 = ViewBindings.findChildViewById(rootView, id);
      if (panelLiveViewsText2 == null) {
        break missingId;
      }

      id = R.id.B9;
      RelativeLayout panelPostContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelPostContainer == null) {
        break missingId;
      }

      id = R.id.oa;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView panelText2 = ViewBindings.findChildViewById(rootView, id);
      if (panelText2 == null) {
        break missingId;
      }

      id = R.id.qa;
      RelativeLayout panelTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleContainer == null) {
        break missingId;
      }

      id = R.id.ra;
      LinearLayout panelVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelVideoContainer == null) {
        break missingId;
      }

      id = R.id.Ca;
      TextView panelViewText = ViewBindings.findChildViewById(rootView, id);
      if (panelViewText == null) {
        break missingId;
      }

      id = R.id.Da;
      TextView panelViewText2 = ViewBindings.findChildViewById(rootView, id);
      if (panelViewText2 == null) {
        break missingId;
      }

      id = R.id.Ja;
      DImageView relatedImageView = ViewBindings.findChildViewById(rootView, id);
      if (relatedImageView == null) {
        break missingId;
      }

      id = R.id.La;
      TextView relatedPostName = ViewBindings.findChildViewById(rootView, id);
      if (relatedPostName == null) {
        break missingId;
      }

      id = R.id.Ma;
      TextView relatedPostUser = ViewBindings.findChildViewById(rootView, id);
      if (relatedPostUser == null) {
        break missingId;
      }

      id = R.id.Na;
      RelativeLayout relatedPostView = ViewBindings.findChildViewById(rootView, id);
      if (relatedPostView == null) {
        break missingId;
      }

      id = R.id.Wa;
      RelativeLayout similarVideoButtonView = ViewBindings.findChildViewById(rootView, id);
      if (similarVideoButtonView == null) {
        break missingId;
      }

      id = R.id.Ya;
      TextView similarVideoText = ViewBindings.findChildViewById(rootView, id);
      if (similarVideoText == null) {
        break missingId;
      }

      id = R.id.db;
      Button socialCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (socialCommentButton == null) {
        break missingId;
      }

      id = R.id.eb;
      Button socialMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (socialMoreButton == null) {
        break missingId;
      }

      id = R.id.tb;
      TextView socialText = ViewBindings.findChildViewById(rootView, id);
      if (socialText == null) {
        break missingId;
      }

      id = R.id.Hb;
      DTextView subscribeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMoreTextView == null) {
        break missingId;
      }

      id = R.id.Ib;
      DImageView tToggleMessages = ViewBindings.findChildViewById(rootView, id);
      if (tToggleMessages == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityArtistBroadcast2Binding((RelativeLayout) rootView, br200Text, cController,
          cMicButton, cSwitch, cTabContainer, cTabPanel, commentContainer, descriptionText,
          footerLinkButton, joinThisLiveTextView, liveViewerText, liveViewsText, panelContainer,
          panelLiveViewsText, panelLiveViewsText2, panelPostContainer, panelText, panelText2,
          panelTitleContainer, panelVideoContainer, panelViewText, panelViewText2, relatedImageView,
          relatedPostName, relatedPostUser, relatedPostView, similarVideoButtonView,
          similarVideoText, socialCommentButton, socialMoreButton, socialText, subscribeMoreTextView,
          tToggleMessages);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
