/*
 * Produces VideoRepository instances from a provider of VideoRepository.ApiFactory, which
 * VideoRepository_ApiFactory_Factory can supply; get() resolves the ApiFactory and newInstance()
 * passes it to the VideoRepository constructor.
 */
package uk.co.valroro.disciple.core.repository.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<VideoRepository.ApiFactory> apiFactoryProvider;

  public VideoRepository_Factory(Provider<VideoRepository.ApiFactory> apiFactoryProvider) {
    this.apiFactoryProvider = apiFactoryProvider;
  }

  @Override
  public VideoRepository get() {
    // A new repository per call, built around whatever ApiFactory the provider returns at that
    // moment.
    return newInstance(apiFactoryProvider.get());
  }

  public static VideoRepository_Factory create(
      Provider<VideoRepository.ApiFactory> apiFactoryProvider) {
    return new VideoRepository_Factory(apiFactoryProvider);
  }

  public static VideoRepository newInstance(VideoRepository.ApiFactory apiFactory) {
    return new VideoRepository(apiFactory);
  }
}
