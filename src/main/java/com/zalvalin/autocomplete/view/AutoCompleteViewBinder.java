package com.zalvalin.autocomplete.view;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;

/**
 * Every method runs on the main thread, so binders may touch views directly.
 */
@MainThread
public interface AutoCompleteViewBinder<Model> {
    @LayoutRes int getLayoutId();
    AutoCompleteViewHolder createViewHolder(View itemView);
    void bindViewHolder(AutoCompleteViewHolder holder, Model item, CharSequence constraint);
    /** @return an id to be used as a hashCode for the autocomplete result set. See {@link android.widget.BaseAdapter#hasStableIds()}. */
    long getItemId(Model model);
}
