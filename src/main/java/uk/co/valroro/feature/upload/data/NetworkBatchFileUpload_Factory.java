/*
 * Assembles NetworkBatchFileUpload for Dagger from three providers: the Application, the
 * GetS3UploadParameters and the AmazonS3Factory. The get method asks each provider once per call,
 * in that order, and hands the three results to newInstance. That method only forwards them to the
 * constructor, so a caller holding the objects can build one without providers.
 */
package uk.co.valroro.feature.upload.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkBatchFileUpload_Factory implements Factory<NetworkBatchFileUpload> {
  public Provider<Application> applicationProvider;

  public Provider<GetS3UploadParameters> getS3UploadParametersProvider;

  public Provider<AmazonS3Factory> amazonS3FactoryProvider;

  @Override
  public NetworkBatchFileUpload get() {
    // All three provider fields must be set first; each call asks every provider anew, so whether
    // objects are shared between uploads depends on those providers.
    return newInstance(applicationProvider.get(), getS3UploadParametersProvider.get(), amazonS3FactoryProvider.get());
  }

  public static NetworkBatchFileUpload newInstance(Application application,
      GetS3UploadParameters getS3UploadParameters, AmazonS3Factory amazonS3Factory) {
    return new NetworkBatchFileUpload(application, getS3UploadParameters, amazonS3Factory);
  }
}
