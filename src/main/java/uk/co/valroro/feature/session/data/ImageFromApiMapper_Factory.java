/*
 * Creates ImageFromApiMapper objects, each built around an ImageVersionMapper, which sits at the
 * bottom of the image mapper chain used by GroupMapper and AccountMapper.
 */
package uk.co.valroro.feature.session.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageFromApiMapper_Factory implements Factory<ImageFromApiMapper> {
  public Provider<ImageVersionMapper> imageVersionMapperProvider;

  @Override
  public ImageFromApiMapper get() {
    // The version mapper provider must be set before get(), because it is read on every call.
    return newInstance(imageVersionMapperProvider.get());
  }

  public static ImageFromApiMapper newInstance(ImageVersionMapper imageVersionMapper) {
    return new ImageFromApiMapper(imageVersionMapper);
  }
}
