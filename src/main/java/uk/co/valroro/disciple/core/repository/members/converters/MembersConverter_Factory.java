/*
 * Supplies MembersConverter instances to Dagger from an ImageMapper provider; get() resolves the
 * mapper and newInstance() runs the converter constructor, and this class caches nothing.
 */
package uk.co.valroro.disciple.core.repository.members.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersConverter_Factory implements Factory<MembersConverter> {
  /**
   * The mapper is requested from this provider on every get() call and is never stored here.
   */
  private final Provider<ImageMapper> imageMapperProvider;

  public MembersConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public MembersConverter get() {
    return newInstance(imageMapperProvider.get());
  }

  public static MembersConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new MembersConverter_Factory(imageMapperProvider);
  }

  public static MembersConverter newInstance(ImageMapper imageMapper) {
    return new MembersConverter(imageMapper);
  }
}
