/*
 * Callback run with a new post's id and group key, returning a Completable.
 */
package uk.co.valroro.feature.post.ui

import io.reactivex.Completable

fun interface OnPostCreate : (OnPostCreate.PostInfo) -> Completable {
    data class PostInfo(val id: String, val groupKey: String)
}
