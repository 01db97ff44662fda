/*
 * Holds typed references to the views of the course details screen, all found inside one
 * CoordinatorLayout root. The static bind method looks up each required child by resource ID in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException carrying
 * that ID's resource name; otherwise it passes everything to the constructor. The empty_state
 * child is kept as a nested binding rather than a raw view. There is no inflate method here, so
 * callers pass in a view tree that is already inflated.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.lms.R;
import uk.co.valroro.lib.design.TickView;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.badge.PremiumSashView;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.design.tabs.TabLayout;

public final class FragmentCourseDetailsBinding implements ViewBinding {
  /**
   * The same object as coordinator; getRoot returns this field.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final MembersGroupView membersView;

  @NonNull
  public final AppBarLayout bottomAppBar;

  @NonNull
  public final CoordinatorLayout bottomCoordinator;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Not looked up by ID: bind fills it by casting rootView, so it and rootView are one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Group helper, found by ID like any visible child; bind fails if it is
   * absent even though it draws nothing itself.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final PremiumSashView premiumSash;

  @NonNull
  public final MembersGroupView tutorsView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so any widget class carrying the divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TickView tickView;

  @NonNull
  public final AppToolbar toolbar;

  /**
   * A nested binding rather than a view; its getRoot is the FrameLayout found under the
   * empty_state ID, and its message field is the text inside it.
   */
  @NonNull
  public final EmptyFullPageBinding emptyState;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in a different order from the field declarations, so direct callers must
   * follow this parameter list by position; the constructor checks nothing and only stores
   * references.
   */
  public FragmentCourseDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull CoordinatorLayout coordinator, @NonNull LottieAnimationView animation,
      @NonNull Group contentGroup, @NonNull TextView title, @NonNull NestedScrollView scrollView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull Button actionButton, @NonNull RecyclerView recyclerView,
      @NonNull MembersGroupView membersView, @NonNull MembersGroupView tutorsView,
      @NonNull TabLayout tabs, @NonNull EmptyFullPageBinding emptyState,
      @NonNull AppBarLayout bottomAppBar, @NonNull CoordinatorLayout bottomCoordinator,
      @NonNull Button secondaryButton, @NonNull View divider,
      @NonNull ConstraintLayout headerLayout, @NonNull PremiumSashView premiumSash,
      @NonNull ConstraintLayout footerLayout, @NonNull TickView tickView,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.membersView = membersView;
    this.bottomAppBar = bottomAppBar;
    this.bottomCoordinator = bottomCoordinator;
    this.secondaryButton = secondaryButton;
    this.footerLayout = footerLayout;
    this.coordinator = coordinator;
    this.animation = animation;
    this.actionButton = actionButton;
    this.description = description;
    this.contentGroup = contentGroup;
    this.image = image;
    this.headerLayout = headerLayout;
    this.premiumSash = premiumSash;
    this.tutorsView = tutorsView;
    this.tabs = tabs;
    this.subtitle = subtitle;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.tickView = tickView;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup runs only after the previous one succeeded, so when several views are missing the
   * exception names the earliest in this sequence; for example, if both title and tabs are absent,
   * the message names title.
   */
  @NonNull
  public static FragmentCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The only normal exit from this block is the return at its end, so the code after the block
    // runs only when some lookup returned null.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This cast runs after app_bar and banner are found, so a root of another type throws
      // ClassCastException here instead of the missing-ID exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.members_view;
      MembersGroupView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.tutors_view;
      MembersGroupView tutorsView = ViewBindings.findChildViewById(rootView, id);
      if (tutorsView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // EmptyFullPageBinding.bind needs a message child and a FrameLayout for the view found here;
      // if it fails, its exception names message rather than empty_state, and the lookups after
      // this point never run.
      EmptyFullPageBinding binding_emptyState = EmptyFullPageBinding.bind(emptyState);

      id = R.id.bottom_app_bar;
      AppBarLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_coordinator;
      CoordinatorLayout bottomCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoordinator == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.premium_sash;
      PremiumSashView premiumSash = ViewBindings.findChildViewById(rootView, id);
      if (premiumSash == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tick_view;
      TickView tickView = ViewBindings.findChildViewById(rootView, id);
      if (tickView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the last check, so its ID is reported only when every earlier ID was found.
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The outer cast repeats the one made for coordinator on the same object, so it cannot fail
      // at this point.
      return new FragmentCourseDetailsBinding((CoordinatorLayout) rootView, appBar, banner,
          coordinator, animation, contentGroup, title, scrollView, description, image, subtitle,
          actionButton, recyclerView, membersView, tutorsView, tabs, binding_emptyState,
          bottomAppBar, bottomCoordinator, secondaryButton, divider, headerLayout, premiumSash,
          footerLayout, tickView, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
