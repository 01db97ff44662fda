/*
 * Binds the file list-item layout to typed view references. inflate creates the layout and passes
 * its root to bind, which looks up each required child by id in a fixed order and builds the
 * binding. If a child is absent, bind throws a NullPointerException naming the first id it could
 * not find. The root is itself a MaterialCardView and is stored both as root and as cardTwo.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class ListItemFileBinding implements ViewBinding {
    public final MaterialCardView root;

    public final MaterialCardView close;

    public final Barrier bottomBarrier;

    public final ImageView icon;

    public final ProgressBar progress;

    public final MaterialCardView cardTwo;

    public final TextView subtitle;

    public final ImageView thumbnail;

    public final Barrier topBarrier;

    public final TextView title;

    /**
     * The child found under idAttachmentCard is stored as close; bind passes the root card twice,
     * as rootView and as cardTwo, so both fields refer to the same view.
     */
    public ListItemFileBinding(MaterialCardView rootView,
                               Barrier topBarrier, ImageView icon,
                               MaterialCardView cardTwo, MaterialCardView card,
                               TextView title, TextView subtitle,
                               ImageView thumbnail, ProgressBar progressBar,
                               Barrier bottomBarrier) {
        this.root = rootView;
        this.close = card;
        this.bottomBarrier = bottomBarrier;
        this.icon = icon;
        this.progress = progressBar;
        this.cardTwo = cardTwo;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.topBarrier = topBarrier;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ListItemFileBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attachment happens
        // afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layoutListItemFile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemFileBinding bind(View rootView) {
        // As in the attachment binding, id always holds the id being searched, so a null result
        // leaves it naming the missing view; a missing title, for example, leaves id at
        // idAttachmentTitle.
        int id = R.id.idAttachmentBarrier;
        Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
        if (topBarrier != null) {
            id = R.id.idAttachmentThumbnail;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            // The root is cast only after the barrier and icon are found; a root that is not a
            // MaterialCardView throws ClassCastException.
            if (icon != null) {
                // The root view is itself a card
                MaterialCardView cardTwo = (MaterialCardView) rootView;
                id = R.id.idAttachmentCard;
                MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
                if (card != null) {
                    id = R.id.idAttachmentTitle;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.idAttachmentSubtitle;
                        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            // These ids hold different kinds of view here than in the attachment
                            // layout: idAttachmentIconThree is stored as thumbnail,
                            // idAttachmentThumbnail above as icon, and idAttachmentLabel must hold
                            // a ProgressBar rather than a TextView.
                            id = R.id.idAttachmentIconThree;
                            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                            if (thumbnail != null) {
                                id = R.id.idAttachmentLabel;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.idFileProgressBarrier;
                                    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomBarrier != null) {
                                        return new ListItemFileBinding(cardTwo,
                                                                        topBarrier, icon,
                                                                        cardTwo, card,
                                                                        title, subtitle,
                                                                        thumbnail, progressBar,
                                                                        bottomBarrier);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
