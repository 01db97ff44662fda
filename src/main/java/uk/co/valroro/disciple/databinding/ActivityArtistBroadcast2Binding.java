/*
 * Binds one inflated layout to typed fields, with a RelativeLayout as root. inflate builds the
 * view tree from R.layout.c and passes its root to bind. bind looks up 51 required child views by
 * resource ID in a fixed order and only then builds the object, so a returned binding has every
 * field set. The first child that is not found ends bind with a NullPointerException naming that
 * ID. Callers can either inflate a new tree or call bind on an existing root; getRoot returns that
 * root for attaching or display.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds final references to the root and 51 child views. Each field is set once, in the
 * constructor, and cannot be replaced afterwards.
 */
public final class ActivityArtistBroadcast2Binding implements ViewBinding {
  /**
   * The same object bind received, after it was cast to RelativeLayout; getRoot hands it back.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The 33 fields from here through tToggleMessages are found by the short IDs h1 through Ib, in
   * this declaration order. All of them are found before any field from cameraPreviewContainer on.
   */
  @NonNull
  public final FrameLayout br200Text;

  /**
   * cController, cMicButton and cSwitch are all plain ImageViews, looked up in turn by L1, M1 and
   * N1. Because they share a type, swapping two of them in a direct constructor call would still
   * type-check.
   */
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

  /**
   * Declared as DTextView rather than TextView, so bind's assignment throws ClassCastException if
   * the view under s4 is not a DTextView.
   */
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

  /**
   * relatedImageView and tToggleMessages are the two DImageView fields. bind needs views of that
   * class under Ja and Ib; any other ImageView is not enough.
   */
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
   * The 18 fields from here to viewerCount are found by descriptive IDs such as
   * camera_preview_container, and only after every short-ID lookup has succeeded.
   */
  @NonNull
  public final FrameLayout cameraPreviewContainer;

  @NonNull
  public final TextView connectivityText;

  /**
   * Typed only as View, the one child field with no narrower type, so bind accepts any view class
   * under controls_background.
   */
  @NonNull
  public final View controlsBackground;

  @NonNull
  public final Button goLiveButton;

  @NonNull
  public final TextView liveIndicator;

  /**
   * A ProgressBar, unlike the text and button fields around it; a view of another class under
   * loading_indicator makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView poorConnectionWarning;

  @NonNull
  public final LinearLayout portraitOverlay;

  @NonNull
  public final Button standbyButton;

  @NonNull
  public final LinearLayout standbyClockContainer;

  @NonNull
  public final TextView standbyClockText;

  @NonNull
  public final TextView standbyCountdown;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final FrameLayout streamingOverlay;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final TextView testingConnectionStatus;

  @NonNull
  public final TextView testingConnectionStatus2;

  @NonNull
  public final TextView viewerCount;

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
      @NonNull DTextView subscribeMoreTextView, @NonNull DImageView tToggleMessages,
      @NonNull FrameLayout cameraPreviewContainer,
      @NonNull TextView connectivityText,
      @NonNull View controlsBackground,
      @NonNull Button goLiveButton,
      @NonNull TextView liveIndicator,
      @NonNull ProgressBar loadingIndicator,
      @NonNull TextView poorConnectionWarning,
      @NonNull LinearLayout portraitOverlay,
      @NonNull Button standbyButton,
      @NonNull LinearLayout standbyClockContainer,
      @NonNull TextView standbyClockText,
      @NonNull TextView standbyCountdown,
      @NonNull Button stopButton,
      @NonNull FrameLayout streamingOverlay,
      @NonNull ImageView switchCameraButton,
      @NonNull TextView testingConnectionStatus,
      @NonNull TextView testingConnectionStatus2,
      @NonNull TextView viewerCount) {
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
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.connectivityText = connectivityText;
    this.controlsBackground = controlsBackground;
    this.goLiveButton = goLiveButton;
    this.liveIndicator = liveIndicator;
    this.loadingIndicator = loadingIndicator;
    this.poorConnectionWarning = poorConnectionWarning;
    this.portraitOverlay = portraitOverlay;
    this.standbyButton = standbyButton;
    this.standbyClockContainer = standbyClockContainer;
    this.standbyClockText = standbyClockText;
    this.standbyCountdown = standbyCountdown;
    this.stopButton = stopButton;
    this.streamingOverlay = streamingOverlay;
    this.switchCameraButton = switchCameraButton;
    this.testingConnectionStatus = testingConnectionStatus;
    this.testingConnectionStatus2 = testingConnectionStatus2;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction; it is not fetched again from the view tree.
    return rootView;
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent and
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.c, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it. The view is added before bind runs, so a failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind, so inflate fails in the same way bind does when a view is
    // missing.
    return bind(root);
  }

  @NonNull
  public static ActivityArtistBroadcast2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path below, with
    // id still holding the ID that failed.
    missingId: {
      // id is reassigned before each lookup, so a failure at this first step reports h1 even if
      // later IDs are missing too.
      id = R.id.h1;
      // findChildViewById returns null when no view below rootView has this ID. Its generic result
      // is cast to FrameLayout on assignment, so a view of another class throws ClassCastException
      // here instead of reaching the error path.
      FrameLayout br200Text = ViewBindings.findChildViewById(rootView, id);
      if (br200Text == null) {
        break missingId;
      }

      id = R.id.L1;
      // Example: if h1 is present but L1 is absent, the check below breaks with id still set to
      // R.id.L1, and the message ends in that resource's name, of the form package:id/L1.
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

      // The pattern repeats for each lookup; only the ID and the target type change, and the order
      // matches the constructor's parameters.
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

      // The first descriptive-ID lookup; it runs only once all 33 short-ID lookups above have
      // succeeded.
      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.connectivity_text;
      TextView connectivityText = ViewBindings.findChildViewById(rootView, id);
      if (connectivityText == null) {
        break missingId;
      }

      id = R.id.controls_background;
      // Assigned to a View variable, so no class check can fail at this step; only a null result
      // breaks.
      View controlsBackground = ViewBindings.findChildViewById(rootView, id);
      if (controlsBackground == null) {
        break missingId;
      }

      id = R.id.go_live_button;
      Button goLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (goLiveButton == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      TextView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.poor_connection_warning;
      TextView poorConnectionWarning = ViewBindings.findChildViewById(rootView, id);
      if (poorConnectionWarning == null) {
        break missingId;
      }

      id = R.id.portrait_overlay;
      LinearLayout portraitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (portraitOverlay == null) {
        break missingId;
      }

      id = R.id.standby_button;
      Button standbyButton = ViewBindings.findChildViewById(rootView, id);
      if (standbyButton == null) {
        break missingId;
      }

      id = R.id.standby_clock_container;
      LinearLayout standbyClockContainer = ViewBindings.findChildViewById(rootView, id);
      if (standbyClockContainer == null) {
        break missingId;
      }

      id = R.id.standby_clock_text;
      TextView standbyClockText = ViewBindings.findChildViewById(rootView, id);
      if (standbyClockText == null) {
        break missingId;
      }

      id = R.id.standby_countdown;
      TextView standbyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (standbyCountdown == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.streaming_overlay;
      FrameLayout streamingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (streamingOverlay == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.testing_connection_status;
      TextView testingConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (testingConnectionStatus == null) {
        break missingId;
      }

      id = R.id.testing_connection_status2;
      TextView testingConnectionStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (testingConnectionStatus2 == null) {
        break missingId;
      }

      // The 51st and last lookup; getting past its check means every required child was found.
      id = R.id.viewer_count;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root class. A root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityArtistBroadcast2Binding((RelativeLayout) rootView, br200Text, cController,
          cMicButton, cSwitch, cTabContainer, cTabPanel, commentContainer, descriptionText,
          footerLinkButton, joinThisLiveTextView, liveViewerText, liveViewsText, panelContainer,
          panelLiveViewsText, panelLiveViewsText2, panelPostContainer, panelText, panelText2,
          panelTitleContainer, panelVideoContainer, panelViewText, panelViewText2, relatedImageView,
          relatedPostName, relatedPostUser, relatedPostView, similarVideoButtonView,
          similarVideoText, socialCommentButton, socialMoreButton, socialText, subscribeMoreTextView,
          tToggleMessages, cameraPreviewContainer, connectivityText, controlsBackground,
          goLiveButton, liveIndicator, loadingIndicator, poorConnectionWarning, portraitOverlay,
          standbyButton, standbyClockContainer, standbyClockText, standbyCountdown, stopButton,
          streamingOverlay, switchCameraButton, testingConnectionStatus, testingConnectionStatus2,
          viewerCount);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and itself throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned, so a caller never gets a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
