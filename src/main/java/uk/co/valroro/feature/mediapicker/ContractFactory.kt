/*
 * Pairs the single and multiple activity-result contracts of one picking source, typed by the
 * input that source is launched with. The three companion factories cover the file explorer, the
 * photo picker and document opening. A picker combines one of these with a ContractInputFactory of
 * the same Input type, which supplies the launch input.
 */
package uk.co.valroro.feature.mediapicker

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Makes the activity-result contracts a picker registers: one that returns a single picked uri
 * (null when cancelled) and one that returns every picked uri.
 */
interface ContractFactory<Input> {
    /**
     * Each call creates a new contract, which the picker then registers with a launcher.
     */
    fun createSingleContract(): ActivityResultContract<Input, Uri?>
    fun createMultipleContract(): ActivityResultContract<Input, List<Uri>>

    companion object {
        /**
         * The system file explorer (ACTION_GET_CONTENT); the input is a MIME type pattern such as an image type.
         */
        val getContent: ContractFactory<String> = object : ContractFactory<String> {
            override fun createSingleContract(): ActivityResultContract<String, Uri?> =
                ActivityResultContracts.GetContent()

            // GetMultipleContents returns an empty list when nothing is picked.
            override fun createMultipleContract(): ActivityResultContract<String, List<Uri>> =
                ActivityResultContracts.GetMultipleContents()
        }

        /**
         * The system photo picker.
         */
        val photoPicker: ContractFactory<PickVisualMediaRequest> = object : ContractFactory<PickVisualMediaRequest> {
            // PickVisualMedia falls back to another picker on devices that have no system photo
            // picker.
            override fun createSingleContract(): ActivityResultContract<PickVisualMediaRequest, Uri?> =
                ActivityResultContracts.PickVisualMedia()

            override fun createMultipleContract(): ActivityResultContract<PickVisualMediaRequest, List<Uri>> =
                ActivityResultContracts.PickMultipleVisualMedia()
        }

        /**
         * The storage access framework (ACTION_OPEN_DOCUMENT); the input lists the accepted MIME
         * types.
         */
        val openDocument: ContractFactory<Array<String>> = object : ContractFactory<Array<String>> {
            // Unlike GetContent, the input is an array of MIME types, so several unrelated types
            // can be accepted in one pick.
            override fun createSingleContract(): ActivityResultContract<Array<String>, Uri?> =
                ActivityResultContracts.OpenDocument()

            override fun createMultipleContract(): ActivityResultContract<Array<String>, List<Uri>> =
                ActivityResultContracts.OpenMultipleDocuments()
        }
    }
}
