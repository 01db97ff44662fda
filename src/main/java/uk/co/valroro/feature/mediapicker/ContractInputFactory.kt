/*
 * Supplies the launch input for a picker's single and multiple contracts. Keeping the input apart
 * from the contract lets one picker class work with any source.
 */
package uk.co.valroro.feature.mediapicker

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Gives the input a picker launches its single or multiple contract with.
 */
interface ContractInputFactory<Input> {
    fun getSingleInput(): Input
    fun getMultipleInput(): Input

    companion object {
        /**
         * The same input for both kinds of pick.
         */
        fun <Input> of(input: Input): ContractInputFactory<Input> = object : ContractInputFactory<Input> {
            override fun getSingleInput(): Input = input
            override fun getMultipleInput(): Input = input
        }

        /**
         * Builds a new request on every call, and both kinds ask for the same media type.
         */
        fun visualMedia(type: ActivityResultContracts.PickVisualMedia.VisualMediaType): ContractInputFactory<PickVisualMediaRequest> =
            object : ContractInputFactory<PickVisualMediaRequest> {
                override fun getSingleInput(): PickVisualMediaRequest =
                    PickVisualMediaRequest.Builder().setMediaType(type).build()

                override fun getMultipleInput(): PickVisualMediaRequest =
                    PickVisualMediaRequest.Builder().setMediaType(type).build()
            }
    }
}
