/*
 * Creates a post and yields the id the server assigns to it: the options become a request body on
 * subscription, that body is posted through PostApi, and the id is taken from the response.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.post.domain.CreatePostOptions

class CreatePost(
    private val retrofit: Retrofit,
    private val mapper: ModifyPostBody.Mapper
) {

    fun invoke(options: CreatePostOptions): Maybe<String> {
        return Single.fromCallable {
            val body = mapper.map(options)
            Timber.d("Creating post $body")
            body
        }
            .flatMapMaybe {
                retrofit.create(PostApi::class.java)
                    .createPost(it)
                    .flatMapMaybe {
                        // A response with no post or no id makes the Maybe complete empty instead
                        // of emitting a value.
                        Maybe.fromCallable {
                            it.post?.id
                        }
                    }
            }
    }
}
