/*
 * Fetches S3 upload parameters with a POST to the federated credentials endpoint. The Retrofit API
 * is created on each call and runs on the IO scheduler.
 */
package uk.co.valroro.feature.upload.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.http.POST

class GetS3UploadParameters(val retrofit: Retrofit) {

  interface Api {
    @POST("/api/v1/federated_credentials")
    fun retrieveUploadParameters(): Single<S3UploadParametersDto>
  }

  fun getUploadParameters(): Single<S3UploadParametersDto> {
    return retrofit.create(Api::class.java)
        .retrieveUploadParameters()
        .subscribeOn(Schedulers.io())
  }

}
