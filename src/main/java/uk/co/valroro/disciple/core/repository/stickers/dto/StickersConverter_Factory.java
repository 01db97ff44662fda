/*
 * Produces StickersConverter instances from an ImageMapper provider: get() resolves the mapper and
 * newInstance() passes it to the StickersConverter constructor, one new converter per call.
 */
package uk.co.valroro.disciple.core.repository.stickers.dto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickersConverter_Factory implements Factory<StickersConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  // Stores the provider without resolving or checking it, so a null provider shows up as a
  // NullPointerException only when get() runs.
  public StickersConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public StickersConverter get() {
    return newInstance(imageMapperProvider.get());
  }

  public static StickersConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new StickersConverter_Factory(imageMapperProvider);
  }

  public static StickersConverter newInstance(ImageMapper imageMapper) {
    return new StickersConverter(imageMapper);
  }
}
