/*
 * Function from a wrapped post id to an Rx Completable; not a fun interface.
 */
package uk.co.valroro.feature.post.ui

import io.reactivex.Completable

interface OnPostEdit : (OnPostEdit.PostId) -> Completable {
    @JvmInline
    value class PostId(val value: String)
}
