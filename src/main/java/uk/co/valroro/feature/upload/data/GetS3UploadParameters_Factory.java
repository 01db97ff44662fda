/*
 * Builds GetS3UploadParameters for Dagger by taking a Retrofit from retrofitProvider on each get
 * call and passing it to the constructor; newInstance lets a caller that already holds a Retrofit
 * skip the provider.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetS3UploadParameters_Factory implements Factory<GetS3UploadParameters> {
  /**
   * Must be assigned before get is called, since get dereferences it directly.
   */
  public Provider<Retrofit> retrofitProvider;

  @Override
  public GetS3UploadParameters get() {
    return newInstance(retrofitProvider.get());
  }

  public static GetS3UploadParameters newInstance(Retrofit retrofit) {
    return new GetS3UploadParameters(retrofit);
  }
}
