/*
 * Wraps one inflated row view; binders subclass it to cache that row's child views.
 */
package com.zalvalin.autocomplete.view;

import android.view.View;

import androidx.annotation.MainThread;

@MainThread
public class AutoCompleteViewHolder {
    public final View itemView;

    public AutoCompleteViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
