/*
 * Gathers twenty-one required descendant views of a CoordinatorLayout root into final fields:
 * three buttons, six text views, four images, two panels, two containers, a progress bar, an app
 * bar, a banner layout and a toolbar. bind looks up each id in a fixed order and checks for null
 * after each one. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. Only after all twenty-one succeed is the root cast and the constructor
 * called, so a binding returned by bind holds no null views. Many adjacent constructor parameters
 * share a type, so a swapped argument at the return would still compile.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;

public final class FragmentEventDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final BannerAnchorLayout bannerLayout;

    /**
     * firstButton, secondButton and thirdButton are all Button and sit next to each other in the
     * constructor, so the compiler cannot catch them passed in the wrong order.
     */
    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final LinearLayout firstContainer;

    public final LinearLayout secondContainer;

    /**
     * Bound from event_title_text, not title_text.
     */
    public final TextView titleText;

    public final ImageView iconImage;

    public final ConstraintLayout firstPanel;

    /**
     * Bound from event_subtitle_text.
     */
    public final TextView subtitleText;

    public final ImageView badgeImage;

    public final TextView dateText;

    public final ImageView thumbnailImage;

    public final TextView priceText;

    public final TextView locationText;

    public final TextView capacityText;

    public final ImageView statusImage;

    public final ConstraintLayout secondPanel;

    /**
     * A plain ProgressBar under progressBar2; the archive binding reads that id as
     * ContentLoadingProgressBar, a ProgressBar subclass, so each layout decides the actual class.
     */
    public final ProgressBar progressBar;

    public final AppToolbar toolbar;

    /**
     * Assigns each argument to the field of the same name with no null checks; the same-typed
     * neighbours (six TextViews, four ImageViews, three Buttons, two LinearLayouts, two
     * ConstraintLayouts) make argument order the thing to watch.
     */
    public FragmentEventDetailBinding(CoordinatorLayout rootView,
                                      AppBarLayout appBarLayout,
                                      BannerAnchorLayout bannerLayout, Button firstButton,
                                      Button secondButton, Button thirdButton,
                                      LinearLayout firstContainer,
                                      LinearLayout secondContainer, TextView titleText,
                                      ImageView iconImage, ConstraintLayout firstPanel,
                                      TextView subtitleText, ImageView badgeImage,
                                      TextView dateText, ImageView thumbnailImage,
                                      TextView priceText, TextView locationText,
                                      TextView capacityText, ImageView statusImage,
                                      ConstraintLayout secondPanel,
                                      ProgressBar progressBar, AppToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerLayout = bannerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.firstPanel = firstPanel;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.locationText = locationText;
        this.capacityText = capacityText;
        this.statusImage = statusImage;
        this.secondPanel = secondPanel;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Searches with ViewBindings.findChildViewById, which looks only below the root, and assigns
     * each result to its declared type, so a view of the wrong class under a correct id fails with
     * ClassCastException rather than the missing-view error.
     */
    public static FragmentEventDetailBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // Example: with every view present except date_text, the first twelve lookups pass, the
        // thirteenth breaks out with id still set to date_text, and the error names it.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.banner_view;
            BannerAnchorLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            Button thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.first_container;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.second_container;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = R.id.event_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.first_panel;
            ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = R.id.event_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.capacity_text;
            TextView capacityText = ViewBindings.findChildViewById(rootView, id);
            if (capacityText == null) {
                break missingId;
            }

            id = R.id.status_image;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.second_panel;
            ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar_view;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after every lookup, so a root of
            // another type fails with ClassCastException instead of a missing-view error.
            return new FragmentEventDetailBinding((CoordinatorLayout) rootView, appBarLayout,
                    bannerLayout, firstButton, secondButton, thirdButton, firstContainer,
                    secondContainer, titleText, iconImage, firstPanel, subtitleText, badgeImage,
                    dateText, thumbnailImage, priceText, locationText, capacityText, statusImage,
                    secondPanel, progressBar, toolbar);
        }
        // Reports only the first missing id in lookup order; any later missing views stay
        // unreported by this call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
