/*
 * Builds ArchiveRepository objects from the Application, a Retrofit instance, an ArchiveItemMapper
 * and a GetPaywall use case. get() pulls each dependency from its provider at call time and passes
 * them to newInstance, which runs the constructor. create and the public constructor just store
 * the four providers. Nothing is cached here, so any single-instance behaviour must come from how
 * the component wraps this factory.
 */
package uk.co.valroro.feature.archive.data;

import android.app.Application;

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
public final class ArchiveRepository_Factory implements Factory<ArchiveRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ArchiveItemMapper> archiveItemMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public ArchiveRepository_Factory(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider, Provider<ArchiveItemMapper> archiveItemMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
    this.archiveItemMapperProvider = archiveItemMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public ArchiveRepository get() {
    // Arguments are positional, so the provider order here must match newInstance and the
    // repository constructor.
    return newInstance(applicationProvider.get(), retrofitProvider.get(), archiveItemMapperProvider.get(), getPaywallProvider.get());
  }

  public static ArchiveRepository_Factory create(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider, Provider<ArchiveItemMapper> archiveItemMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new ArchiveRepository_Factory(applicationProvider, retrofitProvider, archiveItemMapperProvider, getPaywallProvider);
  }

  /**
   * Unlike ArchiveSearchRepository, this repository also receives the Application.
   */
  public static ArchiveRepository newInstance(Application application, Retrofit retrofit,
      ArchiveItemMapper archiveItemMapper, GetPaywall getPaywall) {
    return new ArchiveRepository(application, retrofit, archiveItemMapper, getPaywall);
  }
}
