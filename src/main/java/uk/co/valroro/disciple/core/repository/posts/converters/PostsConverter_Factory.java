/*
 * Produces PostsConverter instances for Dagger's Factory contract from three stored providers.
 * create() or the constructor captures providers for the subscription lookup, the group converter
 * and the image mapper; get() resolves each one and hands the values to newInstance(), which calls
 * the PostsConverter constructor.
 */
package uk.co.valroro.disciple.core.repository.posts.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.groups.GroupConverter;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostsConverter_Factory implements Factory<PostsConverter> {
  // Providers stay unresolved until get(), so building the factory builds none of its
  // dependencies; a null provider fails only there, with a NullPointerException.
  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  private final Provider<GroupConverter> groupConverterProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public PostsConverter_Factory(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider,
      Provider<GroupConverter> groupConverterProvider,
      Provider<ImageMapper> imageMapperProvider) {
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
    this.groupConverterProvider = groupConverterProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public PostsConverter get() {
    // Arguments resolve left to right, subscription first, and every call returns a new
    // PostsConverter rather than a cached one.
    return newInstance(getRequiredSubscriptionProvider.get(), groupConverterProvider.get(), imageMapperProvider.get());
  }

  public static PostsConverter_Factory create(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider,
      Provider<GroupConverter> groupConverterProvider,
      Provider<ImageMapper> imageMapperProvider) {
    return new PostsConverter_Factory(getRequiredSubscriptionProvider, groupConverterProvider, imageMapperProvider);
  }

  // Static entry point that skips the providers, for callers already holding the three
  // dependencies.
  public static PostsConverter newInstance(GetRequiredSubscription getRequiredSubscription,
      GroupConverter groupConverter, ImageMapper imageMapper) {
    return new PostsConverter(getRequiredSubscription, groupConverter, imageMapper);
  }
}
