/*
 * Static helpers that test for a single leading trigger character in a constraint and strip it,
 * treating null or empty input as no match.
 */
package com.zalvalin.autocomplete.util;

import android.text.TextUtils;

public class AutoCompleteUtils {

    public static boolean startsWithChar(char c, CharSequence constraint) {
        return !TextUtils.isEmpty(constraint) && constraint.charAt(0) == c;
    }

    public static String removeLeadingChar(char c, CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            return "";
        }
        // Only one leading c is removed: with c '@', "@@ann" becomes "@ann".
        return constraint.charAt(0) == c ? constraint.toString().substring(1) : constraint.toString();
    }
}
