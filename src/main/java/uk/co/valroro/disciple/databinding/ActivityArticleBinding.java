/*
 * Wraps a CoordinatorLayout in a public, non-final field that getRoot() returns as is; code
 * creating the binding assigns root itself.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityArticleBinding implements ViewBinding {
    @NonNull
    public CoordinatorLayout root;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
