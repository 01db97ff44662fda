/*
 * Handles a newly created post: it gets the paywall through optionalIfBillingError, fetches the
 * post by id, stores the post for upload tracking, and then broadcasts a NewPost event. Both
 * converters need the paywall, so conversion can only happen after the paywall call and the fetch
 * both succeed. Saving runs before the event because they are chained success side effects. A
 * failed paywall call or fetch skips both and makes the returned Completable fail.
 */
package uk.co.valroro.domain.wall.addpost

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2
import uk.co.valroro.disciple.core.repository.posts.PostsServiceRetrofit
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter
import uk.co.valroro.disciple.core.service.posts.dto.PostResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.feature.post.ui.OnPostCreate

class OnPostCreateImpl @Inject constructor(
    retrofit: Retrofit,
    private val getPaywall: GetPaywall,
    private val wallPostConverter: WallPostConverter,
    private val postsConverter: PostsConverter,
    private val postUploadedRepository: PostUploadedRepository,
    private val postUploadedRepositoryV2: PostUploadedRepositoryV2,
    private val discipleEventBus: DiscipleEventBus,
) : OnPostCreate {

    /**
     * The Retrofit service is created once, when this instance is constructed.
     */
    private val postsService = retrofit.create(PostsServiceRetrofit::class.java)

    override fun invoke(postInfo: OnPostCreate.PostInfo): Completable {
        // Each success step gets the fetched DTO paired with its paywall. ignoreElement then drops
        // the pair, so callers only see completion or an error.
        return getPaywall
            .optionalIfBillingError()
            .flatMap { paywall ->
                postsService
                    .getPost(postInfo.id).map { it to paywall }
            }
            .doOnSuccess { (dto, paywall) -> savePostAndRegister(dto, paywall) }
            .doOnSuccess { (_, _) -> discipleEventBus.postEvent(InAppEvent.NewPost(postInfo.id, postInfo.groupKey)) }
            .ignoreElement()
    }

    /**
     * Builds two models from the same post. The postsConverter result goes to
     * PostUploadedRepository and the wallPostConverter result goes to PostUploadedRepositoryV2.
     */
    private fun savePostAndRegister(dto: PostResponseDto, paywall: Paywall) {
        val post = dto.post
        val wallPost = postsConverter.convertPost(post, paywall)
        // The group key comes from the converted wallPost. When its group is null, the V2
        // registration below is skipped, but the V2 save still happens.
        val groupKey = wallPost.group?.key
        val newWallPost = wallPostConverter.convertRaw(post, paywall)

        // Only posts still uploading are tracked until the upload completes
        if (wallPost.isLoading()) {
            postUploadedRepository.savePost(wallPost)
            postUploadedRepository.registerForPostUploaded(wallPost.id)

            postUploadedRepositoryV2.savePost(newWallPost)

            groupKey?.let {
                postUploadedRepositoryV2.registerForPostUploaded(wallPost.id, it)
            }
        }
    }

    @InstallIn(ActivityComponent::class)
    @dagger.Module
    abstract class Module
}
