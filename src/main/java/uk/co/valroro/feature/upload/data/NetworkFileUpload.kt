/*
 * Uploads a single file by turning its URI into an UploadFile and running it as a one-file batch.
 * Each Batch emission is then reduced to that file's status, looked up by its id.
 */
package uk.co.valroro.feature.upload.data

import io.reactivex.Observable
import io.reactivex.Single
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus

class NetworkFileUpload(
    val batchFileUpload: NetworkBatchFileUpload,
    val uploadFileFactory: UploadFile.Factory
) : FileUpload {
  override operator fun invoke(uri: String): Observable<UploadFileStatus> {
    // fromCallable waits until subscription to create the UploadFile, and any exception from the
    // factory becomes an error on the returned observable.
    return Single.fromCallable { uploadFileFactory.create(uri) }
        .flatMapObservable { uploadFile ->
          batchFileUpload(setOf(uploadFile)).map {
            // A batch that lacks this file's id ends the stream with an IllegalStateException.
            it.uploads[uploadFile.id]
                ?: throw IllegalStateException("Required value was null.".toString())
          }
        }
  }
}
