/*
 * Supplies FriendsConverter instances to Dagger, built from an ImageMapper taken from a provider.
 * create() stores the provider, get() resolves it, and newInstance() runs the converter
 * constructor directly.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FriendsConverter_Factory implements Factory<FriendsConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public FriendsConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FriendsConverter get() {
    // Resolves the ImageMapper on each call and returns a new converter; this factory caches no
    // instance.
    return newInstance(imageMapperProvider.get());
  }

  public static FriendsConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new FriendsConverter_Factory(imageMapperProvider);
  }

  public static FriendsConverter newInstance(ImageMapper imageMapper) {
    return new FriendsConverter(imageMapper);
  }
}
