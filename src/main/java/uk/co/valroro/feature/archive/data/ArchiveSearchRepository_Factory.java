/*
 * Builds ArchiveSearchRepository objects from Retrofit, an ArchiveItemMapper and a GetPaywall use
 * case, with no Application, unlike ArchiveRepository. get() resolves the three providers on every
 * call and passes them to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.archive.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveSearchRepository_Factory implements Factory<ArchiveSearchRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * This is the same mapper type that ArchiveRepository takes, so both repositories map items with
   * one class. Whether they share an instance depends on the provider.
   */
  private final Provider<ArchiveItemMapper> archiveItemMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public ArchiveSearchRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ArchiveItemMapper> archiveItemMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.archiveItemMapperProvider = archiveItemMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public ArchiveSearchRepository get() {
    // Providers are resolved in parameter order. A null provider field fails here with a
    // NullPointerException rather than at construction.
    return newInstance(retrofitProvider.get(), archiveItemMapperProvider.get(), getPaywallProvider.get());
  }

  public static ArchiveSearchRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ArchiveItemMapper> archiveItemMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new ArchiveSearchRepository_Factory(retrofitProvider, archiveItemMapperProvider, getPaywallProvider);
  }

  public static ArchiveSearchRepository newInstance(Retrofit retrofit,
      ArchiveItemMapper archiveItemMapper, GetPaywall getPaywall) {
    return new ArchiveSearchRepository(retrofit, archiveItemMapper, getPaywall);
  }
}
