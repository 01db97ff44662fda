/*
 * Binds the attachment list-item layout to typed view references. inflate creates the layout and
 * hands its root to bind, which looks up each required child by id. The constructor then stores
 * the views under field names that differ from the id names. The root is itself a MaterialCardView
 * and fills both root and card. Binding fails with a NullPointerException naming the first id that
 * has no matching view.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

public final class ListItemAttachmentBinding implements ViewBinding {
    public final MaterialCardView root;

    public final MaterialCardView card;

    public final MaterialCardView overlay;

    public final MaterialCardView videoPlay;

    public final MaterialCardView closePreview;

    public final ImageView iconOne;

    public final ImageView goLive;

    public final ImageView preview;

    public final ImageView retry;

    public final TextView progress;

    public final ImageView thumbnail;

    /**
     * Parameters are renamed when stored: cardTwo becomes overlay, cardThree becomes videoPlay,
     * removeCard becomes closePreview, iconTwo becomes goLive, iconThree becomes preview, iconFour
     * becomes retry, and the TextView label becomes progress; bind passes the root card as both
     * rootView and card.
     */
    public ListItemAttachmentBinding(MaterialCardView rootView,
                                     ImageView thumbnail, MaterialCardView removeCard,
                                     ImageView iconOne, ImageView iconTwo,
                                     MaterialCardView card, MaterialCardView cardTwo,
                                     ImageView iconThree, TextView label,
                                     ImageView iconFour, MaterialCardView cardThree) {
        this.root = rootView;
        this.card = card;
        this.overlay = cardTwo;
        this.videoPlay = cardThree;
        this.closePreview = removeCard;
        this.iconOne = iconOne;
        this.goLive = iconTwo;
        this.preview = iconThree;
        this.retry = iconFour;
        this.progress = label;
        this.thumbnail = thumbnail;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static ListItemAttachmentBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while attachment
        // is deferred to addView below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layoutListItemAttachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemAttachmentBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and the nesting
        // falls through, it still holds the id that failed; for example, if the thumbnail is found
        // but removeCard is not, id is idAttachmentRemoveCard and the message names that resource.
        int id = R.id.idAttachmentThumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail != null) {
            id = R.id.idAttachmentRemoveCard;
            MaterialCardView removeCard = ViewBindings.findChildViewById(rootView, id);
            if (removeCard != null) {
                id = R.id.idAttachmentIconOne;
                ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
                if (iconOne != null) {
                    id = R.id.idAttachmentIconTwo;
                    ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
                    // The root is cast to MaterialCardView only after the first four views are
                    // found; a root of any other type throws ClassCastException rather than the
                    // missing-view exception.
                    if (iconTwo != null) {
                        // The root view is itself the card
                        MaterialCardView card = (MaterialCardView) rootView;
                        id = R.id.idAttachmentCardTwo;
                        MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
                        if (cardTwo != null) {
                            id = R.id.idAttachmentIconThree;
                            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
                            if (iconThree != null) {
                                id = R.id.idAttachmentLabel;
                                TextView label = ViewBindings.findChildViewById(rootView, id);
                                if (label != null) {
                                    id = R.id.idAttachmentIconFour;
                                    ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
                                    if (iconFour != null) {
                                        id = R.id.idAttachmentCardThree;
                                        MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
                                        if (cardThree != null) {
                                            return new ListItemAttachmentBinding(card,
                                                    thumbnail, removeCard,
                                                    iconOne, iconTwo,
                                                    card, cardTwo,
                                                    iconThree, label,
                                                    iconFour, cardThree);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of the last id tried is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
