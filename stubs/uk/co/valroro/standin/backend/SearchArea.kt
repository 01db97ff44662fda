// Part of the backend stand-in (see BackendStandIn.kt): search over the stand-in's data, in the
// shapes of PostsServiceRetrofit.searchByQuery, ConversationServiceRetrofit.searchPeopleByName,
// HashtagsServiceRetrofit, ArchiveServiceRetrofit.archiveSearch and PurserApi.ownedProducts.
// Posts are found by their text among those the account may read, members by name, hashtags from
// the #tags in readable posts (counted), archive files by name; a followed hashtag is kept per
// account until unfollowed. Nothing is owned (no single-product purchase is made here).
// An "Article" file is also an article (ArticleServiceRetrofit): its asset, its page (the AMP page
// and the file's display url, plain HTML), its likes (counted per account) and its comments.
package uk.co.valroro.standin.backend

import java.time.Instant

internal class SearchArea(private val b: BackendStandIn) : BackendStandIn.Area {

    /** An archive file: ArchiveItemDto; an "Article" opens its asset page (MediaArea). */
    class ArchiveFile(val id: Long, val name: String, val fileType: String) {
        val likedBy = LinkedHashSet<Long>()
        val comments = ArrayList<Triple<Long, Long, String>>() // comment id, author id, text
    }

    val files = LinkedHashMap<Long, ArchiveFile>()
    private val followed = HashMap<Long, LinkedHashSet<String>>() // account id -> followed hashtags

    init {
        // Members who run, and their posts with hashtags, in the community everyone reads.
        val community = b.groups.getValue(BackendStandIn.COMMUNITY)
        for ((name, text) in listOf(
            "Rita Runner" to "Long run along the river this morning #running #river",
            "Ron Runner" to "Who is up for intervals on Tuesday? #running",
            "Rhea Runner" to "New shoes, same hills #trails",
            "Rob Runner" to "Rest day, stretching and tea",
        )) {
            val account = b.addAccount("${name.substringBefore(' ').lowercase()}@example.com", null, name, "user", onboardingCompleted = true)
            b.createPost(account, community, text, false, null)
        }
        for (file in listOf(
            ArchiveFile(ARTICLE_ID, "Runner's guide to the first 10k", "Article"),
            ArchiveFile(ARTICLE_ID + 1, "Stretching for runners", "Article"),
        )) files[file.id] = file
        val rita = b.accounts.values.first { it.displayName == "Rita Runner" }
        files.getValue(ARTICLE_ID).comments += Triple(ARTICLE_ID * 10, rita.id, "This got me to my first 10k!")
    }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v2", "posts") -> posts(call)
            method == "GET" && matches("api", "v1", "accounts") -> accounts(call)
            method == "GET" && matches("api", "v2", "hashtags") -> hashtags(call)
            method == "GET" && matches("api", "v2", "followed_hashtags") -> followedHashtags(call)
            method == "GET" && matches("api", "v2", "hashtags", "*", "posts") -> hashtagPosts(call, p[3])
            method == "PUT" && matches("api", "v2", "hashtags", "*", "follow") -> follow(call, p[3], true)
            method == "DELETE" && matches("api", "v2", "hashtags", "*", "follow") -> follow(call, p[3], false)
            method == "GET" && matches("api", "v2", "files") -> archiveSearch(call)
            method == "GET" && matches("api", "v2", "articles", "*", "asset") -> BackendStandIn.Reply(200, mapOf("asset" to assetOut(article(call, p[3]))))
            method == "GET" && (matches("api", "v2", "articles", "*", "amp") || matches("articles", "*")) -> {
                val file = (if (p.size == 5) p[3] else p[1]).toLongOrNull()?.let { files[it] }?.takeIf { it.fileType == "Article" } ?: throw BackendStandIn.Failure(404, mapOf("article" to "not_found"))
                BackendStandIn.Reply(200, "<html><body><h1>${file.name}</h1><p>Start slow, build up each week.</p></body></html>")
            }
            method == "POST" && matches("api", "v1", "files", "*", "like") -> {
                val account = b.requireAccount(call)
                article(call, p[3]).likedBy += account.id
                BackendStandIn.Reply(201, null)
            }
            method == "DELETE" && matches("api", "v1", "files", "*", "like") -> {
                val account = b.requireAccount(call)
                if (!article(call, p[3]).likedBy.remove(account.id)) throw BackendStandIn.Failure(404, mapOf("like" to "not_found"))
                BackendStandIn.Reply(204, null)
            }
            method == "GET" && matches("api", "v1", "files", "*", "comments") -> articleComments(call, article(call, p[3]))
            else -> null
        }
    }

    private fun query(call: BackendStandIn.Call, name: String = "query") = call.param(name)?.trim().orEmpty()

    private fun readablePosts(account: BackendStandIn.Account): List<BackendStandIn.Post> {
        val now = Instant.now()
        return b.posts.values.filter { it.isPublished(now) && b.isMember(account, b.groups.getValue(it.groupKey)) }
    }

    /** PostsResponseDto: the readable posts whose text holds the query, newest first. */
    private fun posts(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        // The app sends its query language: "{ query: <text> }".
        val q = QUERY_QL.matchEntire(query(call))?.groupValues?.get(1)
            ?: throw BackendStandIn.Failure(422, mapOf("query" to "invalid"))
        if (q.isEmpty()) throw BackendStandIn.Failure(422, mapOf("query" to "blank"))
        val found = readablePosts(account).filter { it.content.contains(q, ignoreCase = true) }.sortedByDescending { it.publishedAt }
        return BackendStandIn.Reply(200, b.postsPage(found, account))
    }

    /** SearchResponseDto: members whose name holds the query. */
    private fun accounts(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val q = query(call)
        val found = b.accounts.values.filter { it.id != account.id && q.isNotEmpty() && it.displayName.contains(q, ignoreCase = true) }
        return BackendStandIn.Reply(200, mapOf(
            "users" to found.map {
                mapOf(
                    "id" to it.id.toString(), "display_name" to it.displayName, "relationship" to "no_relation",
                    "accepts_friends_requests" to true, "verified" to (it.role == "administrator"),
                    "friends_count" to 0, "followers_count" to 0, "followed_users_count" to 0,
                    "posts_count" to b.posts.values.count { post -> post.authorId == it.id },
                )
            },
            "meta" to mapOf("total_count" to found.size),
        ))
    }

    /** Each #tag of the readable posts with the number of posts that carry it. */
    private fun tagCounts(account: BackendStandIn.Account): Map<String, Int> {
        val counts = LinkedHashMap<String, Int>()
        readablePosts(account).forEach { post ->
            TAG.findAll(post.content).map { it.value.lowercase() }.toSet().forEach { counts[it] = (counts[it] ?: 0) + 1 }
        }
        return counts
    }

    private fun hashtagOut(text: String, count: Int) = mapOf("text" to text, "count" to count)

    /** HashtagSearchResponseDto: tags holding the text (all tags for a blank text), most used first. */
    private fun hashtags(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val q = query(call, "text").removePrefix("#")
        val found = tagCounts(account).filterKeys { it.contains(q, ignoreCase = true) }.entries.sortedByDescending { it.value }
        return BackendStandIn.Reply(200, mapOf("hashtags" to found.map { hashtagOut(it.key, it.value) }))
    }

    /** PostsResponseDto: the hashtag's wall, the readable posts that carry it, newest first. */
    private fun hashtagPosts(call: BackendStandIn.Call, text: String): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val tag = text.lowercase()
        val found = readablePosts(account).filter { post -> TAG.findAll(post.content).any { it.value.lowercase() == tag } }
        return BackendStandIn.Reply(200, b.postsPage(found.sortedByDescending { it.publishedAt }, account))
    }

    private fun followedHashtags(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val counts = tagCounts(account)
        val mine = followed[account.id].orEmpty().map { hashtagOut(it, counts[it] ?: 0) }
        return BackendStandIn.Reply(200, mapOf("hashtags" to mine, "meta" to mapOf("total_count" to mine.size)))
    }

    private fun follow(call: BackendStandIn.Call, text: String, on: Boolean): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val tag = text.lowercase()
        if (!TAG.matches(tag)) throw BackendStandIn.Failure(422, mapOf("hashtag" to "invalid"))
        val mine = followed.getOrPut(account.id) { LinkedHashSet() }
        if (on) mine += tag else if (!mine.remove(tag)) throw BackendStandIn.Failure(404, mapOf("hashtag" to "not_followed"))
        return BackendStandIn.Reply(204, null)
    }

    /** ArchiveFilesResponseDto: files whose name holds the query. */
    private fun archiveSearch(call: BackendStandIn.Call): BackendStandIn.Reply {
        b.requireAccount(call)
        val q = query(call)
        val found = files.values.filter { q.isNotEmpty() && it.name.contains(q, ignoreCase = true) }
        return BackendStandIn.Reply(200, mapOf(
            "files" to found.map { fileOut(it) },
            "meta" to mapOf("total_count" to found.size),
        ))
    }

    fun fileOut(file: ArchiveFile) = mapOf(
        "id" to file.id, "name" to file.name, "file_type" to file.fileType, "view_type" to "list",
        "file" to mapOf("id" to file.id, "title" to file.name, "display_url" to "http://127.0.0.1:${b.port}/articles/${file.id}"),
        "downloadable" to false, "hide_names" to false, "premium_only" to false,
    )

    /** The article file [id] (the asset and its file share the id), for a signed-in account. */
    private fun article(call: BackendStandIn.Call, id: String): ArchiveFile {
        b.requireAccount(call)
        return id.toLongOrNull()?.let { files[it] }?.takeIf { it.fileType == "Article" }
            ?: throw BackendStandIn.Failure(404, mapOf("article" to "not_found"))
    }

    /** The ids among [ids] of the articles the account likes (GET /api/v2/account/likes, likeable_type Asset). */
    fun likedArticles(account: BackendStandIn.Account, ids: List<Long>) = ids.filter { files[it]?.likedBy?.contains(account.id) == true }

    /** ArticleAssetDto. */
    private fun assetOut(file: ArchiveFile) = mapOf(
        "id" to file.id, "name" to file.name, "file_type" to file.fileType, "premium_only" to false, "downloadable" to false,
        "comments_count" to file.comments.size, "likes_count" to file.likedBy.size,
        "file" to mapOf(
            "id" to file.id, "title" to file.name, "commentable" to true, "likeable" to true,
            "public_url" to "http://127.0.0.1:${b.port}/articles/${file.id}", "display_url" to "http://127.0.0.1:${b.port}/articles/${file.id}",
        ),
    )

    /** CommentsResponse: the article's comments, newest first, on one page. */
    private fun articleComments(call: BackendStandIn.Call, file: ArchiveFile): BackendStandIn.Reply {
        val viewer = b.requireAccount(call)
        val list = file.comments.sortedByDescending { it.first }.map { (id, authorId, text) ->
            val author = b.accounts.getValue(authorId)
            mapOf(
                "id" to id.toString(), "content" to text, "published_at" to b.time(Instant.now()), "edited" to false,
                "author" to mapOf("id" to author.id.toString(), "display_name" to author.displayName,
                    "relationship" to if (author.id == viewer.id) "self" else "no_relation", "verified" to false),
                "liked" to false, "likes_count" to 0, "replies_count" to 0, "hashtags" to emptyList<Any>(),
            )
        }
        return BackendStandIn.Reply(200, mapOf("comments" to list, "meta" to mapOf("next" to null, "total_count" to list.size, "total_pages" to 1)))
    }

    companion object {
        const val ARTICLE_ID = 501L
        val QUERY_QL = Regex("\\{\\s*query:\\s*(.*?)\\s*}")
        val TAG = Regex("#[\\p{L}\\p{N}_]+")
    }
}
