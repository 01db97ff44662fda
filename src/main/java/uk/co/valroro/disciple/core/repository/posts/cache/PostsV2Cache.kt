/*
 * Holds up to 200 WallPost objects keyed by post id in an Android LruCache, which evicts the least
 * recently used entry when full; null ids and null posts are ignored.
 */
package uk.co.valroro.disciple.core.repository.posts.cache

import android.util.LruCache
import uk.co.valroro.disciple.core.repository.posts.WallPost

class PostsV2Cache {

    private val posts: LruCache<String, WallPost> = LruCache(200)

    fun get(postId: String?): WallPost? = postId?.let { posts[it] }

    fun put(post: WallPost?) {
        post?.let {
            posts.put(it.id, it)
        }
    }

    fun putAll(posts: List<WallPost>) {
        posts.forEach { put(it) }
    }

    fun remove(postId: String) {
        posts.remove(postId)
    }
}
