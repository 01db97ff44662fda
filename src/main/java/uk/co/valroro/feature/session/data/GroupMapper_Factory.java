/*
 * Creates GroupMapper objects for Dagger, each built around an ImageFromApiMapper taken from the
 * provider field.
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
public final class GroupMapper_Factory implements Factory<GroupMapper> {
  public Provider<ImageFromApiMapper> imageFromApiMapperProvider;

  @Override
  public GroupMapper get() {
    // The provider is asked once per get(), and whether that yields a shared or a fresh image
    // mapper depends on how ImageFromApiMapper is bound.
    return newInstance(imageFromApiMapperProvider.get());
  }

  public static GroupMapper newInstance(ImageFromApiMapper imageFromApiMapper) {
    return new GroupMapper(imageFromApiMapper);
  }
}
