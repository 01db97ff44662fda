/*
 * Binds a ConstraintLayout root to two of its descendants, a separator view and a RecyclerView,
 * found by id. bind casts the root first, then looks up separator_view and mentions_recycler_view
 * in that order. It stops at the first absent one and names that resource in a
 * NullPointerException, building the binding only when both are found.
 */
package uk.co.valroro.disciple.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.disciple.R;

public final class FragmentAtmentionNewpostBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Comes from the cast of the root in bind, so it and rootView are the same object.
     */
    public final ConstraintLayout parentLayout;

    public final View separatorView;

    public final RecyclerView recyclerView;

    public FragmentAtmentionNewpostBinding(ConstraintLayout rootView,
                                           ConstraintLayout parentLayout, View separatorView,
                                           RecyclerView recyclerView) {
        this.rootView = rootView;
        this.parentLayout = parentLayout;
        this.separatorView = separatorView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAtmentionNewpostBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Runs before any lookup, so a root of another type fails with ClassCastException and
            // never reaches the id checks.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The recyclerView field comes from the mentions_recycler_view id, not from
            // recycler_view.
            id = R.id.mentions_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentAtmentionNewpostBinding((ConstraintLayout) rootView, parentLayout,
                    separatorView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
