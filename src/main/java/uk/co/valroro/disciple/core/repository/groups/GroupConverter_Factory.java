/*
 * Supplies GroupConverter instances to Dagger from an ImageMapper provider. create() wraps the
 * provider, get() resolves it on every call, and newInstance() builds the converter without
 * caching it.
 */
package uk.co.valroro.disciple.core.repository.groups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupConverter_Factory implements Factory<GroupConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public GroupConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public GroupConverter get() {
    return newInstance(imageMapperProvider.get());
  }

  public static GroupConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new GroupConverter_Factory(imageMapperProvider);
  }

  /**
   * Being public and static, this can build a converter by hand from an ImageMapper, with no
   * provider involved.
   */
  public static GroupConverter newInstance(ImageMapper imageMapper) {
    return new GroupConverter(imageMapper);
  }
}
