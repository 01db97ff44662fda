/*
 * Binds a LinearLayout root holding eighteen required children: six DRelativeLayout, six DTextView
 * and six ProgressBar, grouped by name into slots first to sixth. bind finds each child by id in a
 * fixed order and stops at the first one missing. The constructor only assigns fields, so bind is
 * where the layout gets checked, and getRoot returns the same root the lookups started from.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.layout.DRelativeLayout;
import uk.co.valroro.theme.widget.text.DTextView;

public final class AccountHeaderButtonsBinding implements ViewBinding {
    /**
     * Same object as rootView: bind casts the root itself instead of searching for a child.
     */
    @NonNull
    public final LinearLayout contentContainer;
    /**
     * Each slot pairs a DRelativeLayout with a ProgressBar and a DTextView; bind resolves all
     * three from separate ids.
     */
    @NonNull
    public final DRelativeLayout firstLayout;
    @NonNull
    public final ProgressBar firstProgress;
    @NonNull
    public final DTextView firstText;
    @NonNull
    public final DRelativeLayout fifthLayout;
    @NonNull
    public final ProgressBar fifthProgress;
    @NonNull
    public final DTextView fifthText;
    @NonNull
    public final DRelativeLayout fourthLayout;
    @NonNull
    public final ProgressBar fourthProgress;
    @NonNull
    public final DTextView fourthText;
    @NonNull
    public final DRelativeLayout secondLayout;
    @NonNull
    public final ProgressBar secondProgress;
    @NonNull
    public final DTextView secondText;
    @NonNull
    public final DRelativeLayout sixthLayout;
    @NonNull
    public final ProgressBar sixthProgress;
    @NonNull
    public final DTextView sixthText;
    @NonNull
    public final DRelativeLayout thirdLayout;
    @NonNull
    public final ProgressBar thirdProgress;
    @NonNull
    public final DTextView thirdText;
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Parameter order differs from field order: layouts, then texts, then contentContainer, then
     * progress bars. Swapping two arguments of the same type still compiles but binds the wrong
     * views, so new callers should copy the order used in bind.
     */
    public AccountHeaderButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull DRelativeLayout firstLayout, @NonNull DRelativeLayout secondLayout,
            @NonNull DRelativeLayout thirdLayout, @NonNull DRelativeLayout fourthLayout,
            @NonNull DRelativeLayout fifthLayout, @NonNull DRelativeLayout sixthLayout,
            @NonNull DTextView firstText, @NonNull DTextView secondText,
            @NonNull DTextView thirdText, @NonNull DTextView fourthText,
            @NonNull DTextView fifthText, @NonNull DTextView sixthText,
            @NonNull LinearLayout contentContainer, @NonNull ProgressBar firstProgress,
            @NonNull ProgressBar secondProgress, @NonNull ProgressBar thirdProgress,
            @NonNull ProgressBar fourthProgress, @NonNull ProgressBar fifthProgress,
            @NonNull ProgressBar sixthProgress) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.firstLayout = firstLayout;
        this.firstProgress = firstProgress;
        this.firstText = firstText;
        this.fifthLayout = fifthLayout;
        this.fifthProgress = fifthProgress;
        this.fifthText = fifthText;
        this.fourthLayout = fourthLayout;
        this.fourthProgress = fourthProgress;
        this.fourthText = fourthText;
        this.secondLayout = secondLayout;
        this.secondProgress = secondProgress;
        this.secondText = secondText;
        this.sixthLayout = sixthLayout;
        this.sixthProgress = sixthProgress;
        this.sixthText = sixthText;
        this.thirdLayout = thirdLayout;
        this.thirdProgress = thirdProgress;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every required view in a fixed order and throws on the first one missing, so a
     * binding returned from here never holds a null field.
     */
    @NonNull
    public static AccountHeaderButtonsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that failed, and the
        // error message below uses it.
        int id;
        // The only successful path ends in the return inside this block; any break jumps past it
        // to the throw, so no lookup after a missing one runs.
        missingId: {
            id = R.id.C1;
            // findChildViewById returns null when no view below rootView has the id, and that is
            // the only failure checked; a view of the wrong type fails on assignment with a
            // ClassCastException instead.
            DRelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.D1;
            DRelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.E1;
            DRelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.F1;
            DRelativeLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = R.id.G1;
            DRelativeLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.H1;
            DRelativeLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixthLayout == null) {
                break missingId;
            }

            id = R.id.L5;
            DTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.M5;
            DTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.N5;
            DTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.O5;
            DTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.Q5;
            DTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.R5;
            DTextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast, so contentContainer and rootView are the same
            // LinearLayout. A root of another type throws ClassCastException here, but only after
            // the twelve layout and text lookups have succeeded.
            LinearLayout contentContainer = (LinearLayout) rootView;

            id = R.id.U8;
            ProgressBar firstProgress = ViewBindings.findChildViewById(rootView, id);
            if (firstProgress == null) {
                break missingId;
            }

            id = R.id.V8;
            ProgressBar secondProgress = ViewBindings.findChildViewById(rootView, id);
            if (secondProgress == null) {
                break missingId;
            }

            id = R.id.Z8;
            ProgressBar thirdProgress = ViewBindings.findChildViewById(rootView, id);
            if (thirdProgress == null) {
                break missingId;
            }

            id = R.id.a9;
            ProgressBar fourthProgress = ViewBindings.findChildViewById(rootView, id);
            if (fourthProgress == null) {
                break missingId;
            }

            id = R.id.b9;
            ProgressBar fifthProgress = ViewBindings.findChildViewById(rootView, id);
            if (fifthProgress == null) {
                break missingId;
            }

            id = R.id.c9;
            ProgressBar sixthProgress = ViewBindings.findChildViewById(rootView, id);
            if (sixthProgress == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view.
            return new AccountHeaderButtonsBinding((LinearLayout) rootView, firstLayout,
                    secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout,
                    firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                    contentContainer, firstProgress, secondProgress, thirdProgress,
                    fourthProgress, fifthProgress, sixthProgress);
        }
        // For example, if the D1 lookup returns null, id is still R.id.D1, so getResourceName
        // gives its full resource name and the message reads "Missing required view with ID: "
        // followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
