/*
 * Bolds the first case-insensitive occurrence of a constraint inside the display text and returns
 * the result as a new Spannable.
 */
package com.zalvalin.autocomplete.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

public class SpannableUtils {

    public static Spannable highlightMatch(CharSequence displayText, CharSequence constraint) {
        int start = displayText.toString().toLowerCase().indexOf(constraint.toString().toLowerCase());
        int end = start + constraint.length();

        Spannable sb = new SpannableStringBuilder(displayText);
        // indexOf gives -1 when nothing matches, and an empty constraint makes end equal start, so
        // both return unstyled text; "Hello" with "LL" bolds 2 to 4.
        if (start >= 0 && end > start) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

}
