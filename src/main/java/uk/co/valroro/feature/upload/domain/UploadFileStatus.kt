/*
 * Models one file upload's transfer progress and lifecycle state, and groups several uploads into
 * a Batch keyed by upload id. Each status turns bytes sent over the file size into a percentage
 * and sorts its State into in progress, complete or terminated. Batch averages those percentages
 * and combines the per-file states into flags for the whole batch. Batch.plus returns a new batch
 * rather than changing the existing one.
 */
package uk.co.valroro.feature.upload.domain

import kotlin.math.min
import kotlin.math.roundToInt

data class UploadFileStatus(
    val awsName: String,
    val uploadFile: UploadFile,
    val bytesTransferredTotal: Long = 0,
    val state: State = State.Preparing,
) {

    companion object

    /**
     * Rounds up to a whole percent, so 1 of 3 bytes gives ceil(33.3) = 34.0; it is not capped, so
     * more bytes than the file size give more than 100.
     */
    val progress: Double
        get() = kotlin.math.ceil(uploadFile.fileSize.let { size ->
            100 * (bytesTransferredTotal.toDouble() / size)
        })

    /**
     * Leaves out awsName.
     */
    override fun toString(): String =
        "UploadFileStatus(state=$state, progress=$progress, bytesTransferredTotal=$bytesTransferredTotal, uploadFile=$uploadFile)"

    class Batch private constructor(
        val uploads: Map<UploadId, UploadFileStatus>
    ) {
        companion object {
            fun ofStatuses(uploads: List<UploadFileStatus>): Batch {
                // associateBy keeps the last status when an id repeats.
                return Batch(uploads = uploads.associateBy { it.uploadFile.id })
            }
        }

        /**
         * reduce throws on an empty map, so this flag and isCompleted need at least one upload in
         * the batch.
         */
        val anyTerminated: Boolean
            get() = uploads.values.map { uploadFileStatus -> uploadFileStatus.isTerminated }.reduce { a, b -> a || b }

        val uploadProgress: Int
            get() = run {
                var d = 0.0
                uploads.values.forEach { uploadFileStatus ->
                    d += uploadFileStatus.progress
                }

                // A plain mean of per-file percentages, not weighted by file size: 50 and 100 give
                // 150 / 2 = 75, and the result is capped at 100.
                min(100, (d / uploads.size).roundToInt())
            }

        // Every upload has ended (terminated or complete) and none is still running.
        val isCompleted: Boolean
            get() = uploads.values.map { uploadFileStatus ->
                (uploadFileStatus.isTerminated || uploadFileStatus.isComplete) && !uploadFileStatus.isInProgress
            }.reduce { a, b -> a && b }

        /**
         * Entries in the argument replace existing entries with the same id.
         */
        operator fun plus(uploads: Map<UploadId, UploadFileStatus>): Batch = Batch(this.uploads + uploads)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Batch
            return uploads == other.uploads
        }

        override fun hashCode(): Int = uploads.hashCode()

        override fun toString(): String =
            "Batch(uploadProgress=$uploadProgress, isCompleted=$isCompleted, anyTerminated=$anyTerminated uploads=$uploads)"
    }

    interface State {
        object Complete : State {
            override fun toString(): String = "Complete"
        }

        /**
         * A data class, so two Failed values are equal only when their throwables are equal;
         * isTerminated therefore checks the type with is rather than comparing with ==.
         */
        data class Failed(val throwable: Throwable? = null) : State

        object Canceled : State {
            override fun toString(): String = "Canceled"
        }

        object Reset : State {
            override fun toString(): String = "Reset"
        }

        object Preparing : State {
            override fun toString(): String = "Preparing"
        }

        object Started : State {
            override fun toString(): String = "Started"
        }

        data class Unknown(val code: Int) : State

        companion object {
            // Maps a raw transfer status code to an upload state.
            fun fromCode(code: Int): State = when (code) {
                1 -> Preparing
                0, 2, 1024 -> Started
                4, 2048 -> Complete
                16 -> Canceled
                8, 4096 -> Failed()
                32 -> Reset
                else -> Unknown(code = code)
            }
        }

    }

    /**
     * A new status starts as Preparing, so it counts as in progress.
     */
    val isInProgress: Boolean
        get() = state == State.Preparing || state == State.Started

    val isComplete: Boolean
        get() = state == State.Complete

    val isTerminated: Boolean
        get() = state is State.Failed || state == State.Canceled || state == State.Reset
}
