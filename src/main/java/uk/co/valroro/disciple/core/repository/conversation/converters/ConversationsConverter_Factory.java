/*
 * Builds ConversationsConverter objects whose single dependency is an ImageMapper, fetched from
 * the stored provider on each get(). create() and the constructor only store that provider, and
 * newInstance builds a converter from an ImageMapper directly.
 */
package uk.co.valroro.disciple.core.repository.conversation.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationsConverter_Factory implements Factory<ConversationsConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public ConversationsConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public ConversationsConverter get() {
    // Each call constructs a new converter, and the ImageMapper from the provider is passed on
    // without a null check.
    return newInstance(imageMapperProvider.get());
  }

  public static ConversationsConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new ConversationsConverter_Factory(imageMapperProvider);
  }

  public static ConversationsConverter newInstance(ImageMapper imageMapper) {
    return new ConversationsConverter(imageMapper);
  }
}
