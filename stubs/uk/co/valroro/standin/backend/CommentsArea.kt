// Part of the backend stand-in (see BackendStandIn.kt), not of the app: the comments' area. It
// serves, in memory and in the shapes of the app's comment DTOs, a post's comments (newest first,
// ten a page, with the link of the next page) and their replies, a comment added (text or a
// sticker of the sticker packs; an empty one is refused), replied to, edited and deleted by its
// author, liked and reported, and the sticker packs with their images.
package uk.co.valroro.standin.backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import javax.imageio.ImageIO
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class CommentsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    internal class Comment(
        val id: Long, val postId: Long, val authorId: Long, var content: String, val stickerId: String?, val replyToId: Long?,
        val publishedAt: Instant,
    ) {
        var edited = false
        val likedBy = LinkedHashSet<Long>()
    }

    private val comments = LinkedHashMap<Long, Comment>()
    private var nextCommentId = 1000L
    private val reports = ArrayList<Map<String, Any>>()

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v1", "posts", "*", "comments") -> list(call, p[3])
            method == "POST" && matches("api", "v1", "posts", "*", "comments") -> create(call, p[3])
            method == "GET" && matches("api", "v1", "comments", "*", "replies") -> replies(call, p[3])
            method == "GET" && matches("api", "v1", "comments", "*") -> {
                val account = b.requireAccount(call)
                Reply(200, mapOf("comment" to commentOut(readable(call, p[3]), account)))
            }
            method == "PATCH" && matches("api", "v2", "comments", "*") -> edit(call, p[3])
            method == "DELETE" && matches("api", "v1", "comments", "*") -> delete(call, p[3])
            method == "POST" && matches("api", "v1", "comments", "*", "reports") -> report(call, p[3])
            method == "POST" && matches("api", "v1", "comments", "*", "like") -> like(call, p[3], true)
            method == "DELETE" && matches("api", "v1", "comments", "*", "like") -> like(call, p[3], false)
            method == "GET" && matches("api", "v2", "comments", "badges") -> {
                b.requireAccount(call)
                // Badges are awarded to authors; this stand-in awards none.
                val ids = call.params("ids[]").filter { it.toLongOrNull() in comments }
                Reply(200, mapOf("badges" to ids.map { mapOf("comment_id" to it, "badges" to emptyList<Any>()) }))
            }
            method == "GET" && matches("api", "v1", "sticker_packs") -> {
                b.requireAccount(call)
                Reply(200, mapOf("sticker_packs" to listOf(mapOf(
                    "id" to 1, "title" to "Colours", "description" to "Plain colours", "status" to "active",
                    "thumbnail" to stickerOut(STICKERS.first()), "stickers" to STICKERS.map(::stickerOut),
                ))))
            }
            method == "GET" && matches("media", "stickers", "*") -> {
                val colour = STICKER_COLOURS[p[2].removeSuffix(".png")] ?: throw Failure(404, mapOf("sticker" to "not_found"))
                Reply(200, png(colour), mapOf("Content-Type" to "image/png"))
            }
            else -> null
        }
    }

    /** Whether the account likes each of [ids] (GET /api/v2/account/likes with likeable_type Comment). */
    fun likedBy(account: Account, ids: List<Long>) = ids.filter { comments[it]?.likedBy?.contains(account.id) == true }

    // ---- reading -------------------------------------------------------------------------------

    /** A published post of a group the account may read. */
    private fun readablePost(call: Call, id: String): BackendStandIn.Post {
        val account = b.requireAccount(call)
        val post = id.toLongOrNull()?.let { b.posts[it] } ?: throw Failure(404, mapOf("post" to "not_found"))
        if (!b.isReadable(account, post) || !post.isPublished(Instant.now())) throw Failure(404, mapOf("post" to "not_found"))
        return post
    }

    private fun readable(call: Call, id: String): Comment {
        val comment = id.toLongOrNull()?.let { comments[it] } ?: throw Failure(404, mapOf("comment" to "not_found"))
        readablePost(call, comment.postId.toString())
        return comment
    }

    private fun commentOut(comment: Comment, viewer: Account): Map<String, Any?> {
        val author = b.accounts.getValue(comment.authorId)
        return mapOf(
            "id" to comment.id.toString(),
            "author" to mapOf("id" to author.id.toString(), "display_name" to author.displayName,
                "relationship" to if (author.id == viewer.id) "self" else "no_relation", "verified" to (author.role == "administrator")),
            "content" to comment.content,
            "sticker" to comment.stickerId?.let(::stickerOut),
            "images" to b.uploads.commentImagesOut(comment.id),
            "published_at" to b.time(comment.publishedAt),
            "edited" to comment.edited,
            "liked" to (viewer.id in comment.likedBy),
            "likes_count" to comment.likedBy.size,
            "replies_count" to comments.values.count { it.replyToId == comment.id },
            "reply_to_id" to comment.replyToId?.toString(),
            "hashtags" to BackendStandIn.HASHTAG.findAll(comment.content).map { mapOf("text" to it.value, "indices" to listOf(it.range.first, it.range.last)) }.toList(),
        )
    }

    /** One page of [list], ten at most unless `limit` says fewer, from `page`, with the next page's link. */
    private fun page(call: Call, list: List<Comment>, viewer: Account, key: String): Map<String, Any?> {
        val size = (call.param("limit")?.toIntOrNull() ?: PAGE_SIZE).coerceIn(1, PAGE_SIZE)
        val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val shown = list.drop((page - 1) * size).take(size)
        val query = call.query.filterKeys { it != "page" }.flatMap { (k, vs) -> vs.map { "$k=$it" } }.joinToString("&")
        val next = if (page * size < list.size) {
            "http://127.0.0.1:${b.port}${call.exchange.requestURI.rawPath}?$query&page=${page + 1}"
        } else {
            null
        }
        return mapOf(key to shown.map { commentOut(it, viewer) },
            "meta" to mapOf("next" to next, "total_count" to list.size, "total_pages" to (list.size + size - 1) / size))
    }

    private fun ordered(list: List<Comment>, call: Call) =
        if (call.param("sort_order") == "asc") list.sortedBy { it.id } else list.sortedByDescending { it.id }

    private fun list(call: Call, postId: String): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, postId)
        val top = comments.values.filter { it.postId == post.id && it.replyToId == null }
        return Reply(200, page(call, ordered(top, call), account, "comments"))
    }

    private fun replies(call: Call, commentId: String): Reply {
        val account = b.requireAccount(call)
        val parent = readable(call, commentId)
        return Reply(200, page(call, ordered(comments.values.filter { it.replyToId == parent.id }, call), account, "replies"))
    }

    // ---- writing -------------------------------------------------------------------------------

    private fun create(call: Call, postId: String): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, postId)
        if (!post.commentingEnabled) throw Failure(422, mapOf("post" to "commenting_disabled"))
        val replyTo = call.param("reply_to_id")?.let { readable(call, it) }
        val content = with(b) { call.body.string("content") }?.trim().orEmpty()
        val sticker = with(b) { call.body.string("sticker_id") }?.takeIf { it.isNotBlank() }
        if (sticker != null && sticker !in STICKERS) throw Failure(422, mapOf("sticker_id" to "not_found"))
        val media = b.uploads.mediaOf(account, call.body) // uploaded images (UploadArea)
        if (content.isEmpty() && sticker == null && media.images.isEmpty()) throw Failure(422, mapOf("content" to "blank"))
        val comment = Comment(nextCommentId++, post.id, account.id, content, sticker, replyTo?.let { it.replyToId ?: it.id }, Instant.now())
        comments[comment.id] = comment
        b.uploads.keepComment(comment.id, media)
        post.commentsCount = comments.values.count { it.postId == post.id }
        return Reply(201, mapOf("comment" to commentOut(comment, account)))
    }

    private fun own(call: Call, id: String): Comment {
        val account = b.requireAccount(call)
        val comment = readable(call, id)
        if (comment.authorId != account.id) throw Failure(403, mapOf("comment" to "not_allowed"))
        return comment
    }

    private fun edit(call: Call, id: String): Reply {
        val comment = own(call, id)
        val content = with(b) { call.body.string("content") }?.trim().orEmpty()
        if (content.isEmpty() && comment.stickerId == null) throw Failure(422, mapOf("content" to "blank"))
        comment.content = content
        comment.edited = true
        return Reply(200, mapOf("comment" to commentOut(comment, b.requireAccount(call))))
    }

    private fun delete(call: Call, id: String): Reply {
        val comment = own(call, id)
        comments.values.removeAll { it.id == comment.id || it.replyToId == comment.id }
        b.posts[comment.postId]?.let { post -> post.commentsCount = comments.values.count { it.postId == post.id } }
        return Reply(204, null)
    }

    private fun report(call: Call, id: String): Reply {
        val account = b.requireAccount(call)
        val comment = readable(call, id)
        val report = mapOf(
            "id" to reports.size + 1, "author_id" to account.id, "reportable_type" to "Comment", "reportable_id" to comment.id,
            "reason" to (with(b) { call.body.string("reason") }?.trim().orEmpty()),
        )
        reports += report
        return Reply(201, mapOf("report" to report))
    }

    private fun like(call: Call, id: String, liked: Boolean): Reply {
        val account = b.requireAccount(call)
        val comment = readable(call, id)
        if (liked) comment.likedBy += account.id else comment.likedBy -= account.id
        return Reply(if (liked) 201 else 204, null)
    }

    // ---- stickers ------------------------------------------------------------------------------

    private fun stickerOut(id: String): Map<String, Any?> {
        val url = "http://127.0.0.1:${b.port}/media/stickers/$id.png"
        val version = mapOf("base_url" to url, "thumbnail_url" to url, "extension" to "png", "mime_type" to "image/png", "width" to 64, "height" to 64)
        return mapOf("id" to id, "png" to mapOf("id" to STICKERS.indexOf(id) + 1, "versions" to mapOf("original" to version)))
    }

    /** A 64x64 PNG of one colour. */
    private fun png(colour: Color): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = colour
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // ---- seeding, for tests ---------------------------------------------------------------------

    fun seed(postId: Long, authorId: Long, content: String, replyTo: Long?, ageSeconds: Long): Long {
        val comment = Comment(nextCommentId++, postId, authorId, content, null, replyTo, Instant.now().minusSeconds(ageSeconds))
        comments[comment.id] = comment
        b.posts[postId]?.let { post -> post.commentsCount = comments.values.count { it.postId == post.id } }
        return comment.id
    }

    fun state(id: Long): Map<String, Any?>? = comments[id]?.let {
        mapOf("content" to it.content, "likes" to it.likedBy.size, "sticker" to it.stickerId, "reply_to" to it.replyToId)
    }

    fun contents(postId: Long) = comments.values.filter { it.postId == postId }.map { it.content to it.stickerId }

    fun reportsCount() = reports.size

    companion object {
        const val PAGE_SIZE = 10
        val STICKER_COLOURS = mapOf("red" to Color(0xD9, 0x3F, 0x3F), "green" to Color(0x3F, 0xA3, 0x5B), "blue" to Color(0x1E, 0x6F, 0xD9))
        val STICKERS = STICKER_COLOURS.keys.toList()
    }
}

private val BackendStandIn.commentsArea get() = areas.filterIsInstance<CommentsArea>().first()

/** Adds a comment (or, with [replyTo], a reply) by the account of [authorEmail] to post [postId]; returns its id. */
fun BackendStandIn.seedComment(postId: Long, authorEmail: String, content: String, replyTo: Long? = null, ageSeconds: Long = 0): Long =
    synchronized(lock) {
        commentsArea.seed(postId, accounts.values.first { it.email == normalize(authorEmail) }.id, content, replyTo, ageSeconds)
    }

/** Comment [id] as the stand-in holds it (content, likes, sticker, reply_to), or null once deleted. */
fun BackendStandIn.commentState(id: Long): Map<String, Any?>? = synchronized(lock) { commentsArea.state(id) }

/** The (content, sticker) of every comment and reply of post [postId], oldest first. */
fun BackendStandIn.commentsOf(postId: Long): List<Pair<String, String?>> = synchronized(lock) { commentsArea.contents(postId) }

/** How many comments were reported. */
fun BackendStandIn.commentReports(): Int = synchronized(lock) { commentsArea.reportsCount() }
