// Part of the backend stand-in (see BackendStandIn.kt): the music albums and their tracks of
// disciple/core/repository/music/MusicServiceRetrofit and feature/folder/data/MusicApi, in the
// MusicArchiveItemDto shape, listed by album type (AlbumType2's server names). An album with a
// Spotify or Apple Music link opens in that service; a premium-only album is for subscribers. Each
// track is a silent WAV made here (as MediaArea makes a post's video), served under
// /media/music/{name}.wav; its cover a solid-colour PNG under /media/music/{name}.png.
package uk.co.valroro.standin.backend

internal class MusicArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Album(
        val id: Long, val name: String, val type: String, val releaseDate: String,
        val premiumOnly: Boolean = false, val spotifyUrl: String? = null, val appleMusicUrl: String? = null,
    ) {
        val tracks = ArrayList<Track>()
    }

    class Track(val id: Long, val name: String, val media: String, val seconds: Int)

    val albums = LinkedHashMap<Long, Album>()

    init {
        add(Album(501, "First light", "album", "2024-03-15")) {
            it.tracks += Track(5011, "Sunrise", "sunrise", TRACK_SECONDS)
            it.tracks += Track(5012, "Daybreak", "daybreak", TRACK_SECONDS)
            it.tracks += Track(5013, "Noon", "noon", TRACK_SECONDS)
        }
        add(Album(502, "Night drive", "album", "2023-10-01", spotifyUrl = "spotify:album:nightdrive", appleMusicUrl = "https://music.apple.com/album/night-drive"))
        add(Album(503, "Live at home", "album", "2022-06-20", spotifyUrl = "spotify:album:liveathome"))
        add(Album(504, "Members' mix", "exclusive", "2024-12-01", premiumOnly = true)) {
            it.tracks += Track(5041, "Backstage", "backstage", TRACK_SECONDS)
        }
        b.menuSections += mapOf("type" to "music", "title" to "Music")
    }

    private fun add(album: Album, tracks: (Album) -> Unit = {}) {
        tracks(album)
        albums[album.id] = album
    }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        if (method != "GET") return null
        return when {
            matches("api", "v1", "music_albums") -> {
                b.requireAccount(call)
                val type = call.param("album_type")
                val list = albums.values.filter { type == null || it.type == type }
                BackendStandIn.Reply(200, mapOf("archive_items" to list.map(::albumOut), "meta" to mapOf("total_count" to list.size)))
            }
            // The app asks for "/api/v1/music_albums/{id} " (a trailing space): the id is read as a number.
            matches("api", "v1", "music_albums", "*") -> {
                b.requireAccount(call)
                BackendStandIn.Reply(200, mapOf("album" to albumOut(album(p[3]))))
            }
            matches("api", "v1", "music_albums", "*", "tracks") -> {
                val account = b.requireAccount(call)
                val album = album(p[3])
                // A subscriber-only album's tracks are for accounts that own a plan.
                if (album.premiumOnly && !subscribed(account)) throw BackendStandIn.Failure(403, mapOf("album" to "subscribers_only"))
                BackendStandIn.Reply(200, mapOf("tracks" to album.tracks.map { trackOut(album, it) }))
            }
            matches("media", "music", "*") -> {
                val name = p[2]
                val bytes = when {
                    name.endsWith(".wav") && tracks().any { "${it.media}.wav" == name } -> BackendStandIn.Media("audio/wav", MediaFiles.wav(TRACK_SECONDS))
                    name.endsWith(".png") -> BackendStandIn.Media("image/png", MediaArea.solidPng(MediaArea.SIZE, MediaArea.SIZE, 0x7A3FD9))
                    else -> null
                } ?: throw BackendStandIn.Failure(404, mapOf("media" to "not_found"))
                BackendStandIn.Reply(200, bytes)
            }
            else -> null
        }
    }

    private fun subscribed(account: BackendStandIn.Account) =
        b.areas.filterIsInstance<PurchasesArea>().first().ownedPlans[account.id].orEmpty().isNotEmpty()

    private fun tracks() = albums.values.flatMap { it.tracks }

    private fun album(id: String) = id.trim().toLongOrNull()?.let { albums[it] } ?: throw BackendStandIn.Failure(404, mapOf("album" to "not_found"))

    private fun mediaUrl(name: String) = "http://127.0.0.1:${b.port}/media/music/$name"

    /** MusicArchiveImageDto of a cover: ImageVersionDto versions keyed by size, as ImageMapper reads them. */
    private fun imageOut(id: Long, name: String) = mapOf(
        "id" to id,
        "versions" to mapOf("original" to mapOf(
            "base_url" to mediaUrl("$name.png"), "extension" to "png", "mime_type" to "image/png",
            "width" to MediaArea.SIZE, "height" to MediaArea.SIZE,
        )),
    )

    /** An album, without a file type (the album list shows the name of such items). */
    private fun albumOut(album: Album) = linkedMapOf(
        "id" to album.id.toString(), "name" to album.name, "view_type" to "list", "premium_only" to album.premiumOnly,
        "file" to imageOut(album.id, "album-${album.id}"),
        "meta" to linkedMapOf(
            "title" to album.name, "type" to album.type, "release_date" to album.releaseDate, "copyright" to "© ${album.releaseDate.take(4)} The Band",
            "android_spotify_url" to album.spotifyUrl, "android_apple_music_url" to album.appleMusicUrl,
            "cover_image" to imageOut(album.id, "album-${album.id}"), "thumbnail" to imageOut(album.id, "album-${album.id}"),
        ),
    )

    private fun trackOut(album: Album, track: Track) = linkedMapOf(
        "id" to track.id.toString(), "name" to track.name, "file_type" to "Track", "view_type" to "list", "premium_only" to album.premiumOnly,
        "file" to mapOf("id" to track.id, "file_url" to mediaUrl("${track.media}.wav"), "duration" to track.seconds, "title" to track.name),
        "meta" to mapOf("title" to track.name, "thumbnail" to imageOut(track.id, "album-${album.id}")),
    )

    companion object {
        const val TRACK_SECONDS = 60
    }
}
