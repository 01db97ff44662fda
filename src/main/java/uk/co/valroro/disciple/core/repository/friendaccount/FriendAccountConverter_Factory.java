/*
 * Builds FriendAccountConverter objects from one ImageMapper. get() fetches the mapper from the
 * stored provider and hands it to newInstance, which calls the constructor.
 */
package uk.co.valroro.disciple.core.repository.friendaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendAccountConverter_Factory implements Factory<FriendAccountConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public FriendAccountConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FriendAccountConverter get() {
    // No instance is cached, so two get() calls give two converters; they may share an ImageMapper
    // if the provider returns the same one.
    return newInstance(imageMapperProvider.get());
  }

  public static FriendAccountConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new FriendAccountConverter_Factory(imageMapperProvider);
  }

  public static FriendAccountConverter newInstance(ImageMapper imageMapper) {
    return new FriendAccountConverter(imageMapper);
  }
}
