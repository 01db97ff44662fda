/*
 * Declares the contract for loading and changing wall posts. The feed loaders (one feed, wall,
 * author, hashtag, scheduled, search) return only a Disposable. List content and errors are
 * exposed through the listData and listError streams, and paging goes through nextPage and
 * hasNextPage. The remaining methods are single Rx calls for likes, commenting, reports,
 * notification blocks, share links, editing, deleting, unpublishing, poll votes and pinning.
 */
package uk.co.valroro.disciple.core.repository.posts

import androidx.annotation.CheckResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.disciple.core.service.posts.dto.PollVoteResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.feature.paywall.domain.Paywall

interface PostsRepositoryV2 {
    @CheckResult
    fun getOneFeed(): Disposable

    /**
     * Both date bounds must be given as strings; if limit is omitted, 0 is passed.
     */
    @CheckResult
    fun getWallPosts(
        wall: String,
        createdBefore: String,
        createdAfter: String,
        limit: Int = 0
    ): Disposable

    @CheckResult
    fun getRecentPostsByAuthor(authorId: String): Disposable

    @CheckResult
    fun getPostsWithHashtag(hashtag: String): Disposable

    fun getScheduledPosts(): Disposable

    fun getSearchResults(query: String): Disposable

    fun createLike(postId: String): Single<WallPost>

    fun deleteLike(postId: String): Single<WallPost>

    fun toggleCommenting(postId: String): Single<WallPost>

    fun reportPost(reportPostRequest: ReportPostRequest): Single<Report>

    fun getPostNotificationBlock(postId: String): Single<Boolean>

    fun createPostNotificationBlock(postId: String): Completable

    fun deletePostNotificationBlock(postId: String): Completable

    fun getShareLink(postId: String): Single<ShareLink>

    fun getSinglePost(postId: String): Single<WallPost>

    fun updateSingle(post: PostDto, advertisementRequest: Paywall): Single<WallPost>

    fun deletePost(postId: String, wall: String): Single<String>

    fun unpublishPost(postId: String): Completable

    fun nextPage()

    /**
     * Endless-list data and errors are separate streams, so a subscriber that needs failures must
     * observe listError as well.
     */
    fun listData(): Observable<EndlessList<WallPost>>

    fun listError(): Observable<BasicError>

    fun hasNextPage(): Boolean

    fun searchByQuery(query: String): Single<WallPost.Page>

    fun voteOnPoll(pollId: Long): Single<PollVoteResponseDto>

    fun togglePin(wall: String, page: Single<Int>): Single<Pair<Int, WallPost>>
}
