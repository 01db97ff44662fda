/*
 * Builds ArchiveMetadataMapper objects, each wrapping one ArchiveImageMapper taken from the held
 * provider when get() runs. newInstance calls the constructor directly for callers that already
 * have the image mapper.
 */
package uk.co.valroro.feature.archive.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveMetadataMapper_Factory implements Factory<ArchiveMetadataMapper> {
  private final Provider<ArchiveImageMapper> archiveImageMapperProvider;

  public ArchiveMetadataMapper_Factory(Provider<ArchiveImageMapper> archiveImageMapperProvider) {
    this.archiveImageMapperProvider = archiveImageMapperProvider;
  }

  @Override
  public ArchiveMetadataMapper get() {
    // Each call produces a new metadata mapper. Whether the image mapper is shared is decided by
    // the provider, not here.
    return newInstance(archiveImageMapperProvider.get());
  }

  public static ArchiveMetadataMapper_Factory create(
      Provider<ArchiveImageMapper> archiveImageMapperProvider) {
    return new ArchiveMetadataMapper_Factory(archiveImageMapperProvider);
  }

  public static ArchiveMetadataMapper newInstance(ArchiveImageMapper archiveImageMapper) {
    return new ArchiveMetadataMapper(archiveImageMapper);
  }
}
