/*
 * Declares the Retrofit endpoints for browsing archive folders, listing their files and searching
 * files. Each call returns a Single of a response DTO that sends its request on subscription.
 */
package uk.co.valroro.feature.archive.data

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ArchiveServiceRetrofit {
    @GET("/api/v1/archive_folders/tagged/{tag}")
    fun getTaggedArchiveFolder(@Path("tag") tagName: String): Single<ArchiveFolderResponseDto>

    @GET("/api/v1/archive_folders/{folder_id}")
    fun getArchiveFolder(@Path("folder_id") folderId: String): Single<ArchiveFolderResponseDto>

    @GET("/api/v1/archive_folders/{archive_folder_id}/folders")
    fun getArchiveFolders(@Path("archive_folder_id") folderId: String): Single<ArchiveFoldersResponseDto>

    /**
     * Retrofit leaves out a null query value, so the default assetType of null requests files of
     * every asset type.
     */
    @GET("/api/v1/archive_folders/{archive_folder_id}/files")
    fun getArchiveFiles(@Path("archive_folder_id") folderId: String, @Query("asset_type") assetType: String? = null): Single<ArchiveFilesResponseDto>

    /**
     * Search uses the v2 path, and a null query is sent with no query parameter.
     */
    @GET("/api/v2/files")
    fun archiveSearch(@Query("query") query: String?): Single<ArchiveFilesResponseDto>


    @GET
    fun getNextPage(@Url nextPageUrl: String): Single<ArchiveFilesResponseDto>

    companion object {

        fun create(retrofit: Retrofit): ArchiveServiceRetrofit = retrofit.create(ArchiveServiceRetrofit::class.java)

    }
}
