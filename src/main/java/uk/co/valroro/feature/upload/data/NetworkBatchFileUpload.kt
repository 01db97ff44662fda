/*
 * Uploads a set of files to S3 as one batch and reports their combined progress. Upload parameters
 * are fetched once and one client is built from them. Each file then gets its own observable,
 * which emits an initial status and then progress from the SDK listener. combineLatest joins the
 * latest status of every file into a Batch, so a batch appears only after each file has reported
 * once. It completes when every upload completes.
 */
package uk.co.valroro.feature.upload.data

import android.app.Application
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.AmazonS3Client
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadFileStatus.Batch
import uk.co.valroro.feature.upload.domain.UploadFileStatus.State
import java.util.concurrent.atomic.AtomicLong

class NetworkBatchFileUpload(
    val application: Application,
    val getS3UploadParameters: GetS3UploadParameters,
    val amazonS3Factory: AmazonS3Factory
) : BatchFileUpload {

  override operator fun invoke(files: Set<UploadFile>): Observable<Batch> {

    // An error while fetching parameters ends the whole batch with an error. Failures from
    // putObject arrive as Failed statuses instead. An empty set gives combineLatest no sources, so
    // it completes without emitting a Batch.
    return getS3UploadParameters.getUploadParameters().toObservable()
        .flatMap {uploadParameters ->
          Timber.v("Received s3UploadParameters")
          val amazonS3Client = amazonS3Factory.createAmazonS3Client(uploadParameters)

          // Start the uploads and combine their latest statuses into one batch
          return@flatMap Observable.combineLatest(
              files.map { uploadFile ->
                startUpload(
                    amazonS3Client,
                    uploadParameters,
                    uploadFile
                )
                    .doOnSubscribe { Timber.v("start upload for $uploadFile") }
                    .doOnNext { Timber.v(it.toString()) }
                    .doOnComplete { Timber.v("UPLOADED $uploadFile") }
                    .doOnError { Timber.e(it, "FAILED $uploadFile") }
              },
              {
                // combineLatest passes an Object array, and the safe cast drops any element that
                // is not an UploadFileStatus.
                Batch.ofStatuses(it.mapNotNull { uploadFileStatus ->
                  uploadFileStatus as? UploadFileStatus
                })
              }
          ).doOnNext { Timber.v("statuses=${it.uploads.values}") }
              .doOnError { Timber.e(it, "failed to upload $files") }
        }

  }

  private fun startUpload(
      amazonS3Client: AmazonS3Client,
      s3UploadParameters: S3UploadParametersDto,
      uploadFile: UploadFile
  ): Observable<UploadFileStatus> {
    // The initial status is emitted at once, so combineLatest can build a batch before any bytes
    // are sent.
    val initialStatus = UploadFileStatus(
        s3UploadParameters.buildUploadUrl(uploadFile),
        uploadFile
    )
    // performUpload runs on a computation thread when subscribed, and the blocking putObject holds
    // that thread until the upload ends.
    val uploadObservable = Observable.create<UploadFileStatus> { emitter ->
      performUpload(
          s3UploadParameters,
          amazonS3Client,
          initialStatus,
          emitter
      )
    }
        .subscribeOn(Schedulers.computation())
    // just emits the initial status synchronously, and mergeWith completes only when the upload
    // observable does.
    return Observable.just(initialStatus).mergeWith(uploadObservable)
  }

  private fun performUpload(
      s3UploadParameters: S3UploadParametersDto,
      amazonS3Client: AmazonS3Client,
      initialStatus: UploadFileStatus,
      emitter: ObservableEmitter<UploadFileStatus>
  ) {
    val uploadFile = initialStatus.uploadFile
    val inputStream = uploadFile.openStream(application)

    // On disposal the input stream is closed; nothing else here stops the blocking putObject
    // below.
    emitter.setCancellable { inputStream.close() }

    val headers = amazonS3Factory.createPutObjectRequest(
        s3UploadParameters,
        uploadFile,
        inputStream
    )

    // Progress events carry per-event byte counts, so they are summed here. For example, events of
    // 100 and 250 bytes give a bytesTransferredTotal of 350.
    val totalBytesTransferredCount = AtomicLong(0)
    headers.generalProgressListener = ProgressListener {
      val currentTotal =
          totalBytesTransferredCount.addAndGet(it.bytesTransferred)

      val status = initialStatus.copy(bytesTransferredTotal = currentTotal, state = State.fromCode(it.eventCode))
      val isFailed = status.state is State.Failed
      if (!emitter.isDisposed) {
        emitter.onNext(status)
        Timber.v("emitter -> $status")
      }

      // emit a completed event if this is the last update of bytes transferred
      if (!status.isInProgress && !emitter.isDisposed && !isFailed) {
        emitter.onComplete()
      }
    }

    // `putObject(..)` is a blocking request; progress is reported through the listener above
    try {
      @Suppress("BlockingMethodInNonBlockingContext")
      amazonS3Client.putObject(headers)
    } catch (t: Exception) {
      if (!emitter.isDisposed) {
        val status = initialStatus.copy(
            state = State.Failed(t)
        )
        emitter.onNext(status)
        // swallow the exception and emit a "failed" event
        emitter.onComplete()
      }
    }
  }
}
