/*
 * Builds a LinkPreviewResponseDto.Mapper for dependency injection, passing it the Gson that
 * gsonProvider supplies.
 */
package uk.co.valroro.feature.preview.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkPreviewResponseDto_Mapper_Factory implements Factory<LinkPreviewResponseDto.Mapper> {
  public Provider<Gson> gsonProvider;

  @Override
  public LinkPreviewResponseDto.Mapper get() {
    // Each call asks the provider for a Gson and builds a new Mapper, so no Mapper is cached here.
    return newInstance(gsonProvider.get());
  }

  public static LinkPreviewResponseDto.Mapper newInstance(Gson gson) {
    return new LinkPreviewResponseDto.Mapper(gson);
  }
}
