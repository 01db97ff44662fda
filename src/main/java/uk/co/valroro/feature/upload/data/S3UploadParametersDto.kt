/*
 * Holds bucket policy and temporary credentials filled from JSON by Gson, and turns them into an
 * object key and HTTPS address for one UploadFile. buildUploadUrl joins getBucketName with
 * buildObjectKey, so both rely on the policy being present; without it the bucket is empty and the
 * key has no prefix. Credentials are only stored and handed out.
 */
package uk.co.valroro.feature.upload.data

import com.google.gson.annotations.SerializedName
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.feature.upload.domain.UploadFile

data class S3UploadParametersDto(
    @SerializedName("policy") private var policy: Policy? = null,
    @SerializedName("credentials") private var credentials: Credentials? = null
) {

    fun buildUploadUrl(uploadFile: UploadFile): String {
        return normalizeUrl("$BASE_URL${getBucketName()}.${BASE_DOMAIN}/${buildObjectKey(uploadFile)}")
    }

    /**
     * toHttpUrl throws IllegalArgumentException when the string cannot be parsed as an http or
     * https URL.
     */
    fun normalizeUrl(url: String) = url.toHttpUrl().toString()

    fun buildObjectKey(uploadFile: UploadFile): String {
        val uploadFileId = uploadFile.id.value
        val uploadFileName = uploadFile.fileName
        // A prefix "in" gives in/7_a.png and a null prefix gives 7_a.png; an empty prefix is not
        // null, so it still yields a leading slash.
        val fileNamePattern = when (val objectKeyPrefix = policy?.getKeyPrefix()) {
            null -> "${uploadFileId}${FILE_NAME_DELIMITER}${uploadFileName}"
            else -> "${objectKeyPrefix}${OBJECT_KEY_PREFIX_DELIMITER}${uploadFileId}${FILE_NAME_DELIMITER}${uploadFileName}"
        }
        return fileNamePattern
    }

    fun getBucketName() = policy?.getBucket() ?: ""

    fun getCredentials() = credentials

    fun getPolicy() = policy

    data class Policy(
        @SerializedName("region") private var region: String? = null,
        @SerializedName("bucket") private var bucket: String? = null,
        @SerializedName("key_prefix") private var keyPrefix: String? = null
    ) {

        fun getBucket() = bucket

        fun getKeyPrefix() = keyPrefix

        fun getRegion() = region
    }

    data class Credentials(
        @SerializedName("access_key_id") private var accessKeyId: String? = null,
        @SerializedName("secret_access_key") private var secretAccessKey: String? = null,
        @SerializedName("session_token") private var sessionToken: String? = null,
        @SerializedName("expiration") private var expiration: String? = null,
    ) {

        fun getAccessKeyId() = accessKeyId

        fun getSecretAccessKey() = secretAccessKey

        fun getSessionToken() = sessionToken

    }

    private companion object {

        const val BASE_URL = "https://"
        const val BASE_DOMAIN = "s3.amazonaws.com"

        const val OBJECT_KEY_PREFIX_DELIMITER = "/"
        const val FILE_NAME_DELIMITER = "_"
    }

}
