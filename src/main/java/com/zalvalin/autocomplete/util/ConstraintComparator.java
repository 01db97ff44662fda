/*
 * Lets a Comparator carry the current search text: setConstraint stores it, and each compare
 * forwards it with both items to the subclass's compareWithConstraint, all under the same lock.
 */
package com.zalvalin.autocomplete.util;

import android.text.TextUtils;

import java.util.Comparator;

/** A comparator that takes a search constraint into consideration when pointwise comparing objects. */
public abstract class ConstraintComparator<T> implements Comparator<T>
{
    public CharSequence constraint;

    public abstract int compareWithConstraint(CharSequence constraint, T lhs, T rhs);

    public final synchronized void setConstraint(CharSequence constraint)
    {
        this.constraint = constraint;
    }

    public synchronized boolean hasConstraint()
    {
        // Null and empty constraints both count as having no constraint.
        return !TextUtils.isEmpty(constraint);
    }

    @Override
    public final synchronized int compare(T lhs, T rhs)
    {
        return compareWithConstraint(constraint, lhs, rhs);
    }
}
