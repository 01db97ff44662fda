/*
 * Updates an existing post with a PATCH request that is subscribed on the io scheduler.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.post.domain.UpdatePostOptions

class EditPost(
    private val retrofit: Retrofit,
    private val mapper: ModifyPostBody.Mapper
) {

    fun editPost2(options: UpdatePostOptions): Completable {
        // Mapping and logging run as soon as editPost2 is called, not when the returned
        // Completable is subscribed.
        val body = mapper.mapUpdate(options)
        Timber.d("Editing post $body")
        return Completable.defer {
            // A null postId throws inside defer, so it reaches the caller as the Completable's
            // error on subscription rather than as an exception at call time.
            val postId = options.postId ?: error("post id can not be null when we edit the post")
            retrofit.create(PostApi::class.java)
                .editPost(
                    postId,
                    body
                )
                .subscribeOn(Schedulers.io())
        }
    }
}
