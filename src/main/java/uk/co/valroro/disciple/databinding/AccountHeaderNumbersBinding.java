/*
 * Binds a MaterialCardView root holding three rows. Each row has a CountAnimationTextView count, a
 * TextView label and a LinearLayout row view, so bind looks up nine children by id and fails on
 * the first one missing. cardContainer is the root itself, so the finished binding exposes the
 * same card through two fields.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.cat.CountAnimationTextView;
import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.disciple.R;

public final class AccountHeaderNumbersBinding implements ViewBinding {
    /**
     * Same instance as rootView; bind casts the root instead of searching for it.
     */
    @NonNull
    public final MaterialCardView cardContainer;
    @NonNull
    public final CountAnimationTextView firstCount;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final CountAnimationTextView secondCount;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final CountAnimationTextView thirdCount;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Parameters follow the lookup order in bind, not the field order, with cardContainer between
     * the second label and the third count; mixing up arguments of the same type compiles
     * silently.
     */
    public AccountHeaderNumbersBinding(@NonNull MaterialCardView rootView,
            @NonNull CountAnimationTextView firstCount, @NonNull TextView firstLabel,
            @NonNull CountAnimationTextView secondCount, @NonNull TextView secondLabel,
            @NonNull MaterialCardView cardContainer, @NonNull CountAnimationTextView thirdCount,
            @NonNull TextView thirdLabel, @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.firstCount = firstCount;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.secondCount = secondCount;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.thirdCount = thirdCount;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Looks up counts and labels first, then the rows. A binding is returned only when all nine
     * are found; otherwise the labelled block is left and a NullPointerException names the missing
     * id.
     */
    @NonNull
    public static AccountHeaderNumbersBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return at the end of this block and lands on the throw below, with
        // id still set to the failed lookup.
        missingId: {
            id = R.id.N3;
            CountAnimationTextView firstCount = ViewBindings.findChildViewById(rootView, id);
            if (firstCount == null) {
                break missingId;
            }

            id = R.id.O3;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.P3;
            CountAnimationTextView secondCount = ViewBindings.findChildViewById(rootView, id);
            if (secondCount == null) {
                break missingId;
            }

            id = R.id.Q3;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when bind gets a view that is not a
            // MaterialCardView, but only after the first four lookups succeed.
            MaterialCardView cardContainer = (MaterialCardView) rootView;

            id = R.id.D8;
            CountAnimationTextView thirdCount = ViewBindings.findChildViewById(rootView, id);
            if (thirdCount == null) {
                break missingId;
            }

            id = R.id.E8;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.ia;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.ja;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.ka;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            return new AccountHeaderNumbersBinding((MaterialCardView) rootView, firstCount,
                    firstLabel, secondCount, secondLabel, cardContainer, thirdCount, thirdLabel,
                    firstRow, secondRow, thirdRow);
        }
        // If, say, only the ka lookup fails, eight views have been found and discarded, and the
        // message names R.id.ka.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
