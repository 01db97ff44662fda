/*
 * Builds ArchiveItemMapper objects from a metadata mapper, an image mapper and a
 * GetRequiredSubscription use case. get() resolves the three providers and passes them to
 * newInstance, which calls the constructor. create is a static alias for the constructor.
 */
package uk.co.valroro.feature.archive.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveItemMapper_Factory implements Factory<ArchiveItemMapper> {
  /**
   * ArchiveMetadataMapper itself needs an ArchiveImageMapper (see ArchiveMetadataMapper_Factory),
   * so building one item mapper can ask for two image mappers. They are the same object only if
   * this provider and the metadata mapper's provider return a shared instance.
   */
  private final Provider<ArchiveMetadataMapper> archiveMetadataMapperProvider;

  private final Provider<ArchiveImageMapper> archiveImageMapperProvider;

  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  public ArchiveItemMapper_Factory(
      Provider<ArchiveMetadataMapper> archiveMetadataMapperProvider,
      Provider<ArchiveImageMapper> archiveImageMapperProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    this.archiveMetadataMapperProvider = archiveMetadataMapperProvider;
    this.archiveImageMapperProvider = archiveImageMapperProvider;
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
  }

  @Override
  public ArchiveItemMapper get() {
    // Providers are resolved in parameter order, afresh on each call. A failure in any provider
    // propagates out before the constructor runs.
    return newInstance(archiveMetadataMapperProvider.get(), archiveImageMapperProvider.get(), getRequiredSubscriptionProvider.get());
  }

  public static ArchiveItemMapper_Factory create(
      Provider<ArchiveMetadataMapper> archiveMetadataMapperProvider,
      Provider<ArchiveImageMapper> archiveImageMapperProvider,
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    return new ArchiveItemMapper_Factory(archiveMetadataMapperProvider, archiveImageMapperProvider, getRequiredSubscriptionProvider);
  }

  public static ArchiveItemMapper newInstance(ArchiveMetadataMapper archiveMetadataMapper,
      ArchiveImageMapper archiveImageMapper, GetRequiredSubscription getRequiredSubscription) {
    return new ArchiveItemMapper(archiveMetadataMapper, archiveImageMapper, getRequiredSubscription);
  }
}
