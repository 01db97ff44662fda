/*
 * Retrofit endpoints that fetch an archive folder and its files as Rx Singles. The Gson-filled
 * response wrappers leave folder or files null when the JSON lacks that key.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FolderApi {

    @GET("/api/v1/archive_folders/{archive_folder_id}")
    fun getFolder(
        @Path("archive_folder_id") folderId: String
    ): Single<FolderResponse>

    @GET("/api/v1/archive_folders/{archive_folder_id}/files")
    fun getFolderFiles(
        @Path("archive_folder_id") folderId: String,
        @Query(value = "asset_type") assetType: String?
    ): Single<FolderFilesResponse>

    class FolderResponse {
        @SerializedName("folder")
        val folder: FolderDto? = null
    }

    class FolderFilesResponse {
        @SerializedName("files")
        val files: List<FolderFileDto>? = null
    }
}
