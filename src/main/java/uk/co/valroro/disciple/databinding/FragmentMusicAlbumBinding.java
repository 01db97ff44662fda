/*
 * Holds typed references for a CoordinatorLayout root, eleven children found by ID, and the root
 * again as coordinatorLayout. bind walks the IDs in a fixed order: the text and cover views first,
 * then the app bar, banner, description, list and toolbar. It breaks out of a labeled block on the
 * first null, so the thrown NullPointerException names exactly that ID. The constructor receives
 * everything by position and only assigns fields.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.disciple.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.BannerAnchorLayout;
import uk.co.valroro.theme.widget.text.DTextView;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentMusicAlbumBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DTextView albumTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerAnchorLayout banner;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final DTextView durationText;

  @NonNull
  public final DTextView labelText;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final DTextView yearText;

  @NonNull
  public final DTextView artistText;

  /**
   * Four DTextView parameters run in a row after coverImage, and bind matches them by position.
   * Reordering artistText, yearText, durationText or labelText needs the same change in the return
   * call, or the texts land in the wrong fields.
   */
  public FragmentMusicAlbumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DTextView albumTitle, @NonNull ImageView coverImage, @NonNull DTextView artistText,
      @NonNull DTextView yearText, @NonNull DTextView durationText, @NonNull DTextView labelText,
      @NonNull AppBarLayout appBar, @NonNull BannerAnchorLayout banner,
      @NonNull RelativeLayout descriptionLayout, @NonNull DiscipleRecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.albumTitle = albumTitle;
    this.coverImage = coverImage;
    this.artistText = artistText;
    this.yearText = yearText;
    this.durationText = durationText;
    this.labelText = labelText;
    this.appBar = appBar;
    this.banner = banner;
    this.descriptionLayout = descriptionLayout;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicAlbumBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.albumTitle;
      DTextView albumTitle = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_cover;
      // coverImage is filled from the album_cover ID; only an ImageView or a subclass passes the
      // cast.
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.artist_text;
      DTextView artistText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.year_text;
      DTextView yearText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      DTextView durationText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.label_text;
      DTextView labelText = (DTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This layout is searched for album_app_bar and album_toolbar, not app_bar and toolbar, so a
      // layout carrying only the latter two breaks out here.
      id = R.id.album_app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerAnchorLayout banner = (BannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.description;
      RelativeLayout descriptionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DiscipleRecyclerView recyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after ten lookups but before the toolbar lookup. A wrong root type throws
      // ClassCastException only if those ten all succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.album_toolbar;
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and coordinatorLayout end up as
      // the same object.
      return new FragmentMusicAlbumBinding((CoordinatorLayout) rootView, albumTitle, coverImage,
          artistText, yearText, durationText, labelText, appBar, banner, descriptionLayout,
          recyclerView, coordinatorLayout, toolbar);
    }
    // This is reached only through a break. For instance, if year_text is absent, the title, cover
    // and artist lookups pass and id becomes the year ID. The message then carries that ID's full
    // resource name, while duration, label and later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
