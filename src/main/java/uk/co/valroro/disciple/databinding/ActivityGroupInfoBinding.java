/*
 * Binds a layout whose root is a CoordinatorLayout. bind finds fifteen required children by ID in
 * a fixed order and uses the root itself for both rootView and contentView. There is no inflate
 * method, so a caller must inflate the layout first and pass its root. The first lookup that
 * returns null stops bind with a NullPointerException naming that ID, so a returned binding has
 * all seventeen fields set.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.theme.widget.button.DButton;

public final class ActivityGroupInfoBinding implements ViewBinding {
  /**
   * The same object as contentView; bind passes the cast root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  /**
   * Not a separate child lookup: bind fills it from the root cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final MembersGroupView groupMembers;

  @NonNull
  public final TextView groupName;

  /**
   * The five DButton fields, groupOptionAdds through groupOptionLeave, are looked up in turn by
   * IDs E4 through I4.
   */
  @NonNull
  public final DButton groupOptionAdds;

  @NonNull
  public final DButton groupOptionEligible;

  @NonNull
  public final DButton groupOptionHide;

  @NonNull
  public final DButton groupOptionJoin;

  @NonNull
  public final DButton groupOptionLeave;

  @NonNull
  public final TextView groupStats;

  /**
   * membersAdds and membersBlocked share the MembersGroupView type with groupMembers, but bind
   * looks them up later, by v4 and w4 after groupStats.
   */
  @NonNull
  public final MembersGroupView membersAdds;

  @NonNull
  public final MembersGroupView membersBlocked;

  @NonNull
  public final LinearLayout postsContainer;

  /**
   * A ContentLoadingProgressBar, so a plain ProgressBar under t5 makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * Stores each argument without checks; bind guarantees non-null views and passes the root as
   * both rootView and contentView.
   */
  public ActivityGroupInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull CoordinatorLayout contentView, @NonNull MembersGroupView groupMembers,
      @NonNull TextView groupName, @NonNull DButton groupOptionAdds,
      @NonNull DButton groupOptionEligible, @NonNull DButton groupOptionHide,
      @NonNull DButton groupOptionJoin, @NonNull DButton groupOptionLeave,
      @NonNull TextView groupStats, @NonNull MembersGroupView membersAdds,
      @NonNull MembersGroupView membersBlocked, @NonNull LinearLayout postsContainer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.contentView = contentView;
    this.groupMembers = groupMembers;
    this.groupName = groupName;
    this.groupOptionAdds = groupOptionAdds;
    this.groupOptionEligible = groupOptionEligible;
    this.groupOptionHide = groupOptionHide;
    this.groupOptionJoin = groupOptionJoin;
    this.groupOptionLeave = groupOptionLeave;
    this.groupStats = groupStats;
    this.membersAdds = membersAdds;
    this.membersBlocked = membersBlocked;
    this.postsContainer = postsContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.u0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.Y0;
      BannerAnchorLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast runs after appBar and banner are found. Example: a wrong root class with banner
      // missing reports Y0, but with a later child missing it throws ClassCastException here
      // first.
      CoordinatorLayout contentView = (CoordinatorLayout) rootView;

      // From here to the end, each lookup assigns id first so that a break reports the ID that
      // failed.
      id = R.id.u4;
      MembersGroupView groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.y4;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.E4;
      DButton groupOptionAdds = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionAdds == null) {
        break missingId;
      }

      id = R.id.F4;
      DButton groupOptionEligible = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionEligible == null) {
        break missingId;
      }

      id = R.id.G4;
      DButton groupOptionHide = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionHide == null) {
        break missingId;
      }

      id = R.id.H4;
      DButton groupOptionJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionJoin == null) {
        break missingId;
      }

      id = R.id.I4;
      DButton groupOptionLeave = ViewBindings.findChildViewById(rootView, id);
      if (groupOptionLeave == null) {
        break missingId;
      }

      id = R.id.J4;
      TextView groupStats = ViewBindings.findChildViewById(rootView, id);
      if (groupStats == null) {
        break missingId;
      }

      // Done after groupStats even though v4 and w4 appear earlier among the member fields; the
      // reported ID follows this lookup order.
      id = R.id.v4;
      MembersGroupView membersAdds = ViewBindings.findChildViewById(rootView, id);
      if (membersAdds == null) {
        break missingId;
      }

      id = R.id.w4;
      MembersGroupView membersBlocked = ViewBindings.findChildViewById(rootView, id);
      if (membersBlocked == null) {
        break missingId;
      }

      id = R.id.q5;
      LinearLayout postsContainer = ViewBindings.findChildViewById(rootView, id);
      if (postsContainer == null) {
        break missingId;
      }

      id = R.id.t5;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.fb;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // contentView fills both the rootView and contentView parameters, so getRoot and contentView
      // return the same object.
      return new ActivityGroupInfoBinding(contentView, appBar, banner, contentView,
          groupMembers, groupName, groupOptionAdds, groupOptionEligible, groupOptionHide,
          groupOptionJoin, groupOptionLeave, groupStats, membersAdds, membersBlocked, postsContainer,
          progressBar, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
