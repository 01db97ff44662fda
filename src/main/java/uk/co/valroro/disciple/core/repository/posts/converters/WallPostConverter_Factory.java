/*
 * Produces WallPostConverter instances for Dagger's Factory contract from providers of the
 * Application, the subscription lookup and the image mapper. The constructor or create() stores
 * the providers; get() resolves all three and passes them to newInstance(), which calls the
 * WallPostConverter constructor.
 */
package uk.co.valroro.disciple.core.repository.posts.converters;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WallPostConverter_Factory implements Factory<WallPostConverter> {
  // Supplies the Android Application object, the one dependency here that PostsConverter_Factory
  // does not take.
  private final Provider<Application> applicationProvider;

  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public WallPostConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider,
      Provider<ImageMapper> imageMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public WallPostConverter get() {
    // Resolution follows the argument order: application, then subscription, then image mapper;
    // each call builds a fresh converter instead of caching one.
    return newInstance(applicationProvider.get(), getRequiredSubscriptionProvider.get(), imageMapperProvider.get());
  }

  public static WallPostConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider,
      Provider<ImageMapper> imageMapperProvider) {
    return new WallPostConverter_Factory(applicationProvider, getRequiredSubscriptionProvider, imageMapperProvider);
  }

  // Usable without the factory when the caller already has the three dependencies.
  public static WallPostConverter newInstance(Application application,
      GetRequiredSubscription getRequiredSubscription, ImageMapper imageMapper) {
    return new WallPostConverter(application, getRequiredSubscription, imageMapper);
  }
}
