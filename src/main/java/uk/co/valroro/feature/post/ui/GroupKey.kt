/*
 * Typed wrapper around a group key string, inlined by @JvmInline.
 */
package uk.co.valroro.feature.post.ui

@JvmInline
value class GroupKey(val value: String)
