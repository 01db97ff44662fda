/*
 * Declares a Retrofit endpoint that loads an album's tracks as an RxJava Single, plus the
 * Gson-mapped classes the JSON response is read into.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface MusicApi {

    /**
     * The folderId argument fills the {music_album_id} path segment.
     */
    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(@Path("music_album_id") folderId: String): Single<Data>

    /**
     * Every field has a private setter, so only Gson's reflective mapping assigns it. Any key
     * missing from the JSON leaves its field null, so callers must null-check each level.
     */
    class Data {
        @SerializedName("tracks")
        var tracks: List<Track>? = null
            private set

        class Track {
            @SerializedName("id")
            var id: String? = null
                private set

            @SerializedName("name")
            var name: String? = null
                private set

            @SerializedName("file")
            var file: File? = null
                private set

            @SerializedName("meta")
            var meta: Meta? = null
                private set

            @SerializedName("file_type")
            var fileType: String? = null
                private set

            class File {
                @SerializedName("id")
                private var id: Int? = null

                @SerializedName("file_url")
                var fileUrl: String? = null
                    private set
            }

            class Meta {
                @SerializedName("thumbnail")
                var thumbnail: ImageDto? = null
                    private set
            }
        }
    }
}
