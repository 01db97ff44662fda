/*
 * Builds FriendRequestsConverter objects from one ImageMapper, fetched from the stored provider
 * each time get() runs and passed through newInstance to the constructor.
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
public final class FriendRequestsConverter_Factory implements Factory<FriendRequestsConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  public FriendRequestsConverter_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public FriendRequestsConverter get() {
    return newInstance(imageMapperProvider.get());
  }

  public static FriendRequestsConverter_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new FriendRequestsConverter_Factory(imageMapperProvider);
  }

  /**
   * A caller that already holds an ImageMapper can build a converter here directly, skipping the
   * provider; like get(), it never reuses an earlier converter.
   */
  public static FriendRequestsConverter newInstance(ImageMapper imageMapper) {
    return new FriendRequestsConverter(imageMapper);
  }
}
