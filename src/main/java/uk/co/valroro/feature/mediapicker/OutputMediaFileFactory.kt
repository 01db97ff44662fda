package uk.co.valroro.feature.mediapicker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OutputMediaFileFactory(private val context: Context) {

    enum class Type {
        IMAGE, VIDEO
    }

    /**
     * Returns a path only; the file itself is not created. Null means the storage directory could
     * not be made.
     */
    fun getOutputFile(type: Type): File? =
            when (type) {
                Type.IMAGE -> createTimestampedFile(File.separator + "IMG_%s.jpg")
                Type.VIDEO -> createTimestampedFile(File.separator + "VID_%s.mp4")
            }

    @SuppressLint("SimpleDateFormat")
    private fun createTimestampedFile(format: String): File? {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        val mediaStorageDir = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "Disciple"
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val mediaFile: File
        // The format starts with a separator, so appending it to the directory path forms a valid
        // child path.
        val filePart = String.format(format, timeStamp)
        val path = mediaStorageDir.path + filePart
        mediaFile = File(path)
        return mediaFile
    }
}
