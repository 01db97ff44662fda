/*
 * Wraps a non-null suggestion text with value equality, so items work as keys in hash-based
 * collections and display their text through toString.
 */
package com.zalvalin.autocomplete.model;

import androidx.annotation.NonNull;

/**
 * An autocomplete suggestion that is only a line of text. Equal texts are the same item.
 */
public class SimpleItem {
    @NonNull
    private final String text;

    public SimpleItem(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes must match exactly, a subclass instance never equals a SimpleItem,
        // even with the same text.
        if (o == null || getClass() != o.getClass()) return false;
        return text.equals(((SimpleItem) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
