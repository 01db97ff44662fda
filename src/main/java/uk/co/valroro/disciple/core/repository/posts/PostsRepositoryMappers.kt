/*
 * Factories of RxJava functions and subscriber lambdas used by the posts repository. Conversion
 * into Post waits for the paywall, so each converting function takes the Paywall as its input. The
 * like and vote functions change the dto in place and return the same instance, so they can sit in
 * a chain. The two subscribers move loaded pages into EndlessListManagers, using the next page
 * links that the managers store.
 */
package uk.co.valroro.disciple.core.repository.posts

import io.reactivex.Single
import io.reactivex.functions.Function
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.PostsResponse
import uk.co.valroro.disciple.core.repository.posts.model.value.SortType
import uk.co.valroro.disciple.core.service.posts.dto.LikesResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostDto
import uk.co.valroro.disciple.core.service.posts.dto.PostResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.PostsResponseDto
import uk.co.valroro.disciple.core.service.posts.dto.VotesResponseDto
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Converts every post of a page with the paywall; the next page link comes from the page's meta.
 */
internal fun postsResponseMapper(
    response: PostsResponseDto,
    repository: PostsRepository
): Function<Paywall, PostsResponse> = Function { paywall ->
    PostsResponse(
        posts = (response.posts ?: emptyList()).map { repository.postsConverter.convertPost(it, paywall) },
        nextPage = response.meta?.next
    )
}

/**
 * Puts a converted page into the manager. Locally uploaded posts are merged in on top for a wall
 * sorted by recent posts and for the one feed (not for hashtag results); a following page is
 * appended, a first page replaces the list.
 */
internal fun responseSubscriber(
    wallId: String?,
    sortType: SortType?,
    repository: PostsRepository,
    hashTag: String?,
    isOneFeed: Boolean,
    isNextPage: Boolean,
    manager: EndlessListManager<Post>
): (PostsResponse) -> Unit = { response ->
    val uploaded = repository.postUploadedRepository
    val posts = when {
        // The hashtag check comes first, so hashtag results never get uploaded posts merged in,
        // even when a wallId is given.
        hashTag != null -> response.posts
        // Both a wallId and RECENT sorting are needed; other sort orders get the page as it came.
        wallId != null && sortType == SortType.RECENT -> uploaded.updatePostsResponseForGroup(wallId, response.posts)
        // Reached only when there is no hashtag and the wall case did not match.
        isOneFeed -> uploaded.updatePostsResponseForOneFeed(response.posts)
        else -> response.posts
    }
    if (isNextPage) {
        // append and set also store the next link before emitting; a page without meta.next stores
        // null.
        manager.append(posts, response.nextPage)
    } else {
        // A first page replaces everything loaded before, including items from earlier pages.
        manager.set(posts, response.nextPage)
    }
}

/**
 * Sets the liked and voted state of one post, then converts it with the paywall.
 */
internal fun singlePostMapper(
    response: PostResponseDto,
    repository: PostsRepository
): Function<Paywall, Single<Post>> = Function { paywall ->
    val dto = response.post
    // The steps run in order: likes, then votes on the dto the likes step returned, then
    // conversion. Only the last step needs the paywall.
    repository.setLikes(repository.buildLikesArray(listOf(dto)), dto)
        .flatMap { repository.setVotes(repository.buildQuestionsArray(listOf(it)), it) }
        .map { repository.postsConverter.convertPost(it, paywall) }
}

/**
 * Marks the post liked when the likes answer holds its id; otherwise it keeps its own value.
 */
internal fun updateLikesForPost(postDto: PostDto): Function<LikesResponseDto, PostDto> = Function { likes ->
    if (likes.likes.any { it.likeableId == postDto.id }) {
        // This only ever sets true, so a post that is already liked stays liked when the answer
        // does not list it.
        postDto.liked = true
    }
    // The same dto is returned, changed in place.
    postDto
}

/**
 * Marks the questions of the post's poll that the user voted on.
 */
internal fun updateVotesForPost(postDto: PostDto): Function<VotesResponseDto, PostDto> = Function { votes ->
    markVoted(listOf(postDto), votes)
    // Returned changed in place, so the Single chain keeps working on one instance.
    postDto
}

/**
 * Marks the questions of every post of the page that the user voted on.
 */
internal fun updateVotesForResponse(response: PostsResponseDto): Function<VotesResponseDto, PostsResponseDto> =
    Function { votes ->
        markVoted(response.posts ?: emptyList(), votes)
        // The page object itself is returned, its posts' questions marked in place.
        response
    }

/**
 * Shared by the single post and whole page paths.
 */
private fun markVoted(posts: List<PostDto>, votes: VotesResponseDto) {
    // With a hash set, each question is checked in constant time instead of scanning every vote.
    val votedIds = votes.votes.map { it.questionId }.toHashSet()
    // Posts without a poll add no questions. A question is only ever set to voted, never cleared.
    posts.flatMap { it.poll?.questions ?: emptyList() }.forEach { question ->
        if (question.id in votedIds) {
            question.voted = true
        }
    }
}

/**
 * The post loaded again after a like was created is shown as liked.
 */
internal fun createLikeMapper(): Function<Post, Post> = Function { post ->
    post.liked = true
    // The loaded post is changed in place and returned as it is.
    post
}

/**
 * The post loaded again after its like was deleted is shown as not liked.
 */
internal fun deleteLikeMapper(): Function<Post, Post> = Function { post ->
    post.liked = false
    // The loaded post is changed in place and returned as it is.
    post
}

/**
 * Gathers pages in the batch manager until it holds at least [batchSize] posts or there is no next
 * page, then hands the whole batch to the repository's shared list.
 */
internal fun immersiveBatchSubscriber(
    batchSize: Int,
    batchManager: EndlessListManager<Post>,
    repository: PostsRepository
): (EndlessList<Post>) -> Unit = { state ->
    if (state is EndlessList.Ready) {
        // Loading and Error states are ignored. With batchSize 10, a Ready list of 4 and a next
        // link, another page is asked for. With 12 items, or with 4 and no link, the batch is
        // handed on. The link is current because set and append store it before emitting.
        if (state.list.size < batchSize && batchManager.nextPage != null) {
            repository.nextPage(batchManager)
        } else {
            // The shared list is replaced, not appended to, and takes the batch's next link, so
            // later paging continues where the batch stopped.
            repository.endlessListManager.set(state.list, batchManager.nextPage)
        }
    }
}
