/*
 * Creates NetworkFileUpload for Dagger from a NetworkBatchFileUpload and an UploadFile.Factory.
 * The get method reads both from their providers on every call and passes them, batch uploader
 * first, to newInstance, which forwards them unchanged to the constructor.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkFileUpload_Factory implements Factory<NetworkFileUpload> {
  /**
   * Asked once per get call, together with uploadFileFactoryProvider.
   */
  public Provider<NetworkBatchFileUpload> networkBatchFileUploadProvider;

  public Provider<UploadFile.Factory> uploadFileFactoryProvider;

  @Override
  public NetworkFileUpload get() {
    return newInstance(networkBatchFileUploadProvider.get(), uploadFileFactoryProvider.get());
  }

  public static NetworkFileUpload newInstance(NetworkBatchFileUpload networkBatchFileUpload,
      UploadFile.Factory uploadFileFactory) {
    return new NetworkFileUpload(networkBatchFileUpload, uploadFileFactory);
  }
}
