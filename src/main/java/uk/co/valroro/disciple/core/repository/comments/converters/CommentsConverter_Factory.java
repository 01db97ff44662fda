/*
 * Builds CommentsConverter objects for Dagger, each given an ImageMapper fetched from the provider
 * when get runs.
 */
package uk.co.valroro.disciple.core.repository.comments.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsConverter_Factory implements Factory<CommentsConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public CommentsConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public CommentsConverter get() {
    // Each call asks the provider afresh, so successive converters share one ImageMapper only if
    // that mapper's binding is scoped.
    return newInstance(imageMapperProvider.get());
  }

  /**
   * A new factory is returned each time because each factory holds its own provider.
   */
  public static CommentsConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new CommentsConverter_Factory(imageMapperProvider);
  }

  public static CommentsConverter newInstance(ImageMapper imageMapper) {
    return new CommentsConverter(imageMapper);
  }
}
