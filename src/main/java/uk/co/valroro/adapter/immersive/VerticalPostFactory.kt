/*
 * Converts a Post into the ordered VerticalPost elements that the immersive adapter displays. A
 * header always comes first; a reader without access gets only that header. Otherwise the list
 * gets at most one kind of body: a web element when there is an action button, else extra images,
 * else a video. Each image element is preloaded into Glide's disk cache as it is added.
 */
package uk.co.valroro.adapter.immersive

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.image.GlideImageDisplayer2

class VerticalPostFactory(
        private val application: Application,
        private val subscriptionRepository: SubscriptionRepository
) {

  fun create(post: Post): List<VerticalPost> {
    // Access is denied only when the post is subscriber-only and the user is not subscribed; a
    // public post is open to everyone.
    val hasAccess = !(post.subscriberOnly && !subscriptionRepository.isSubscribed())

    val elements = mutableListOf<VerticalPost>()
    elements.add(createHeader(post, hasAccess))
    if (!hasAccess) {
      return elements
    }

    // An action button wins over images and video, so such a post never shows its media rows.
    if (post.hasActionButton()) {
      val url = post.actionButton?.url
      // A null secret flag gives isPublic true and isSecret false; the two values are always
      // opposite.
      val isPublic = post.actionButton?.secret != true
      val id = post.id
      val sponsored = post.sponsored
      val groupKey = post.group?.key
      val isSecret = post.actionButton?.secret ?: false
      elements.add(PostElementWeb(id, url, groupKey, isPublic, sponsored, isSecret))
    } else if (post.hasImage() && !post.hasVideo()) {
      // index 0 is skipped; at most four images in total are considered
      val count = if (post.images.size <= 4) post.images.size else 4
      // With 6 images, count is 4 and indexes 1 to 3 become three elements; with one image the
      // loop adds none.
      for (index in 1 until count) {
        val image = post.images[index]
        preloadImage(image)
        elements.add(PostElementImage(post.id, image))
      }
    } else if (post.hasVideo()) {
      // If getVideo returns null, the post ends up with only its header.
      post.getVideo()?.let { video ->
        elements.add(PostElementVideo(post.id, video))
      }
    }
    return elements
  }

  fun createHeader(post: Post, hasAccess: Boolean): PostElementHeader {
    // For a video post without its own image, the header falls back to the video's image.
    val image = if (post.hasVideo()) {
      post.getImage() ?: post.getVideo()?.image
    } else {
      post.getImage()
    }
    return PostElementHeader(post.id, post.content, image, post.hasVideo(), hasAccess)
  }

  fun preloadImage(image: Image) {
    val scale = GlideImageDisplayer2.imageScale(application)
    // Returns without preloading when no version fits the scale or the chosen version has no URL.
    val version = image.bestVersion(application, scale) ?: return
    val url = version.url ?: return
    // Preloading at the version's own width and height caches the decoded resource, so the later
    // display can load it from disk.
    Glide.with(application)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .preload(version.width, version.height)
  }
}
