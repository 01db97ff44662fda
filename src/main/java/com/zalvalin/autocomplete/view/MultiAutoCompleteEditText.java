/*
 * A multi-token autocomplete text field that can rerun filtering when the cursor or selection
 * moves. On each selection change it asks the optional listener, and on a true answer it marks the
 * popup as updatable and filters the current text again.
 */
package com.zalvalin.autocomplete.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.lang.reflect.Field;

public class MultiAutoCompleteEditText extends AppCompatMultiAutoCompleteTextView {

    public interface OnSelectionChangedListener {
        /**
         * Return true to refilter for the new selection range.
         */
        boolean shouldRefilter(int start, int end);
    }

    public OnSelectionChangedListener selectionListener;

    protected MultiAutoCompleteEditText() {
        super(null, null);
    }

    public MultiAutoCompleteEditText(Context context) {
        super(context);
    }

    public MultiAutoCompleteEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The base handling runs first, so refiltering sees the already-updated selection.
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null && selectionListener.shouldRefilter(selStart, selEnd)) {
            try {
                // Three getSuperclass steps from getClass() reach AutoCompleteTextView only when
                // this exact class is the runtime type; each added subclass level shifts the
                // lookup by one.
                Field mPopupCanBeUpdated = getClass()
                        .getSuperclass()    // AppCompatMultiAutoCompleteTextView
                        .getSuperclass()    // MultiAutoCompleteTextView
                        .getSuperclass()    // AutoCompleteTextView
                        .getDeclaredField("mPopupCanBeUpdated");
                mPopupCanBeUpdated.setAccessible(true);
                // Any reflection failure is swallowed, and filtering below still runs.
                mPopupCanBeUpdated.set(this, true);
            } catch (Exception ignore) { }//private field "mPopupCanBeUpdated" in AutoCompleteTextView, not accessible by default
            // keyCode 0 because this call comes from a selection change, not a key event.
            performFiltering(getText(), 0);
        }
    }

    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener selectionChangedListener) {
        this.selectionListener = selectionChangedListener;
    }
}
