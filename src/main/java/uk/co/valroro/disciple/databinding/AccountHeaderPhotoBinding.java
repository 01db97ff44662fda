/*
 * Binds a RelativeLayout root with seven required children: a DRelativeLayout, two DImageView, an
 * AppCompatImageView overlay, a ProgressBar, a DView and a DTextView. bind finds them by id in a
 * fixed order and throws on the first one absent; the constructor just stores what it is given.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.DView;
import uk.co.valroro.theme.widget.image.DImageView;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class AccountHeaderPhotoBinding implements ViewBinding {
    @NonNull
    public final DView divider;
    @NonNull
    public final DRelativeLayout layout;
    @NonNull
    public final DImageView photoView;
    @NonNull
    public final DImageView secondPhotoView;
    @NonNull
    public final DTextView captionText;
    /**
     * Unlike the other fields, this is not looked up; it is the view passed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView photoOverlay;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameter order matches the lookup order in bind, not the order the fields are declared in.
     */
    public AccountHeaderPhotoBinding(@NonNull RelativeLayout rootView,
            @NonNull DRelativeLayout layout, @NonNull DImageView photoView,
            @NonNull AppCompatImageView photoOverlay, @NonNull ProgressBar progressBar,
            @NonNull DImageView secondPhotoView, @NonNull DView divider,
            @NonNull DTextView captionText) {
        this.rootView = rootView;
        this.layout = layout;
        this.photoView = photoView;
        this.photoOverlay = photoOverlay;
        this.progressBar = progressBar;
        this.secondPhotoView = secondPhotoView;
        this.divider = divider;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding whose fields are all non-null. A missing child raises a
     * NullPointerException naming it, and a root that is not a RelativeLayout fails with
     * ClassCastException at the final cast, after all seven lookups have run.
     */
    @NonNull
    public static AccountHeaderPhotoBinding bind(@NonNull View rootView) {
        int id;
        // A break carries id, set just before the failed lookup, to the resource-name lookup
        // below.
        missingId: {
            id = R.id.d5;
            DRelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.N8;
            DImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.Q8;
            AppCompatImageView photoOverlay = ViewBindings.findChildViewById(rootView, id);
            if (photoOverlay == null) {
                break missingId;
            }

            id = R.id.S8;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.Xa;
            DImageView secondPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (secondPhotoView == null) {
                break missingId;
            }

            id = R.id.ib;
            DView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.pb;
            DTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The root is cast only here, so a wrong root type shows up after the lookups, not
            // before them.
            return new AccountHeaderPhotoBinding((RelativeLayout) rootView, layout, photoView,
                    photoOverlay, progressBar, secondPhotoView, divider, captionText);
        }
        // For example, if the ib lookup fails, captionText is never searched and the message ends
        // with the full resource name of R.id.ib.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
