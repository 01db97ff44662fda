/*
 * Finds prefixed tokens for a MultiAutoCompleteTextView. The view asks findTokenStart and
 * findTokenEnd for the bounds around the cursor. It then passes the chosen suggestion through
 * terminateToken before inserting it. isPrefix compares a character against the array given at
 * construction.
 */
package com.zalvalin.autocomplete.tokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * Tokens are words that start with one of the prefixes (such as '@' or '#') at the start of the
 * text or after whitespace; the token includes its prefix. Text without such a word before the
 * cursor gives an empty token.
 */
public class PrefixTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    private final char[] prefixes;

    public PrefixTokenizer(char[] prefixes) {
        this.prefixes = prefixes;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0) {
            char c = text.charAt(i - 1);
            if (Character.isWhitespace(c)) {
                break;
            }
            // A prefix counts only where a word begins. In "hi @bo" with the cursor at 6, the scan
            // reaches '@' at index 3, sees a space before it and returns 3. In "a@b" with the
            // cursor at 3, the '@' follows 'a', so the scan runs to index 0 and returns 3.
            if (isPrefix(c) && (i - 1 == 0 || Character.isWhitespace(text.charAt(i - 2)))) {
                return i - 1;
            }
            i--;
        }
        return cursor;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();
        // Stops at the first whitespace or at the end of the text. When the cursor sits on
        // whitespace, the end is the cursor itself.
        while (i < len && !Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * A completed token is followed by a space, keeping the spans of the replacement text.
     */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();
        // Text that already ends in a space comes back unchanged, so no second space is added.
        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        }
        if (text instanceof Spanned) {
            SpannableString sp = new SpannableString(text + " ");
            // All spans of the suggestion are copied onto the new string at the same offsets; the
            // added space carries none.
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
            return sp;
        }
        return text + " ";
    }

    private boolean isPrefix(char c) {
        for (char prefix : prefixes) {
            if (prefix == c) return true;
        }
        return false;
    }
}
