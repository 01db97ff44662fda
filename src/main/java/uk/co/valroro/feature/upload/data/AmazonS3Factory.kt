/*
 * Builds an S3 client and a put request for one file from an S3UploadParametersDto. The client
 * signs with temporary session credentials, uses the region from the parameters' policy and has
 * accelerate mode switched on. The request takes its bucket and object key from the same
 * parameters, and its length and content type from the UploadFile.
 */
package uk.co.valroro.feature.upload.data

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import uk.co.valroro.feature.upload.domain.UploadFile
import java.io.InputStream

class AmazonS3Factory {
  fun createAmazonS3Client(s3UploadParameters: S3UploadParametersDto): AmazonS3Client {
    // A missing policy or region becomes an empty string, and that string is still passed to
    // Region.getRegion.
    val region: String = s3UploadParameters.getPolicy()?.getRegion() ?: ""
    // Each getter reads the parameters on every call, so missing credentials show up as empty
    // strings here rather than as an exception.
    val awsCredentials = object : AWSSessionCredentials {
      override fun getSessionToken(): String {
        return s3UploadParameters.getCredentials()?.getSessionToken() ?: ""
      }

      override fun getAWSAccessKeyId(): String {
        return s3UploadParameters.getCredentials()?.getAccessKeyId() ?: ""
      }

      override fun getAWSSecretKey(): String {
        return s3UploadParameters.getCredentials()?.getSecretAccessKey() ?: ""
      }
    }

    val client = AmazonS3Client(
        awsCredentials,
        Region.getRegion(region),
        ClientConfiguration()
    )
    client.setS3ClientOptions(
        S3ClientOptions.builder()
            .setAccelerateModeEnabled(true)
            .build()
    )

    return client
  }

  fun createPutObjectRequest(
      s3UploadParameters: S3UploadParametersDto,
      uploadFile: UploadFile,
      inputStream: InputStream
  ): PutObjectRequest {
    val metadata = ObjectMetadata()
    // The declared length comes from uploadFile.fileSize and not from the stream, so the two must
    // agree.
    metadata.contentLength = uploadFile.fileSize
    metadata.contentType = uploadFile.mimeType

    return PutObjectRequest(
        s3UploadParameters.getBucketName(),
        s3UploadParameters.buildObjectKey(uploadFile),
        inputStream,
        metadata
    )
  }
}
