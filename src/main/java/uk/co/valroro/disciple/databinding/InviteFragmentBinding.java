/*
 * Binds a layout whose root is a CoordinatorLayout to typed fields for its app bar, banner, member
 * list, progress bar, texts, invite input, footer and toolbar. bind looks up each required child
 * by id, one after another, and passes them all to the constructor. The first lookup that returns
 * null stops the search, and a NullPointerException naming that resource is thrown. No partly
 * filled binding is ever returned: the constructor runs only after all eight lookups succeed. The
 * root is stored twice, as rootView and as coordinatorLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.layout.DLinearLayout;
import uk.co.valroro.theme.widget.text.DEditText;
import uk.co.valroro.theme.widget.text.DTextView;

public final class InviteFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerAnchorLayout bannerLayout;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DLinearLayout memberListLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DTextView titleText;

  @NonNull
  public final DEditText inviteEditText;

  @NonNull
  public final DTextView messageText;

  @NonNull
  public final DLinearLayout footerLayout;

  @NonNull
  public final AppToolbar toolbar;

  public InviteFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerAnchorLayout bannerLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DLinearLayout memberListLayout,
      @NonNull ProgressBar progressBar, @NonNull DTextView titleText,
      @NonNull DEditText inviteEditText, @NonNull DTextView messageText,
      @NonNull DLinearLayout footerLayout, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.memberListLayout = memberListLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.inviteEditText = inviteEditText;
    this.messageText = messageText;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order app bar, banner, member list, progress bar, title, invite input,
   * message, footer, toolbar. For example, if R.id.u0 and R.id.Y0 are found but R.id.v5 is not, id
   * still holds R.id.v5 when the block is left. The message then names that resource, and the last
   * six lookups are skipped.
   */
  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each break leaves the block with id set to the lookup that failed. This lets a single
    // reporting path serve every missing view.
    missingId: {
      id = R.id.u0;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.Y0;
      BannerAnchorLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The cast runs after the first two lookups and before the rest. So a root that is not a
      // CoordinatorLayout throws ClassCastException only once the app bar and banner have been
      // found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.v5;
      DLinearLayout memberListLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberListLayout == null) {
        break missingId;
      }

      id = R.id.w5;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.x5;
      DTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y5;
      DEditText inviteEditText = ViewBindings.findChildViewById(rootView, id);
      if (inviteEditText == null) {
        break missingId;
      }

      id = R.id.A5;
      DTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ca;
      DLinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.fb;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InviteFragmentBinding((CoordinatorLayout) rootView, appBarLayout, bannerLayout,
          coordinatorLayout, memberListLayout, progressBar, titleText, inviteEditText, messageText,
          footerLayout, toolbar);
    }
    // Converts the numeric id into its full resource name (package:type/entry), so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
