/*
 * Builds CommentsV2Converter objects for Dagger from the Android Application and an ImageMapper,
 * both resolved through providers only when get is called.
 */
package uk.co.valroro.disciple.core.repository.comments.converters;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsV2Converter_Factory implements Factory<CommentsV2Converter> {
  /**
   * The Application type is an Android Context, which lets the converter reach app-level resources
   * and services.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public CommentsV2Converter_Factory(Provider<Application> applicationProvider,
      Provider<ImageMapper> imageMapperProvider) {
    this.applicationProvider = applicationProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public CommentsV2Converter get() {
    // The Application is requested before the ImageMapper, matching the constructor's parameter
    // order. The two types differ, so a swapped order would fail to compile.
    return newInstance(applicationProvider.get(), imageMapperProvider.get());
  }

  public static CommentsV2Converter_Factory create(Provider<Application> applicationProvider,
      Provider<ImageMapper> imageMapperProvider) {
    return new CommentsV2Converter_Factory(applicationProvider, imageMapperProvider);
  }

  public static CommentsV2Converter newInstance(Application application,
      ImageMapper imageMapper) {
    return new CommentsV2Converter(application, imageMapper);
  }
}
