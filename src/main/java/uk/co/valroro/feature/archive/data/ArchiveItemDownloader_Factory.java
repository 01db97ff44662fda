/*
 * Builds ArchiveItemDownloader objects from five dependencies: the Application, the account
 * repository, a redirect HEAD request helper, a GsonBuilder and a Retrofit instance. The factory
 * only stores providers. get() resolves all of them at call time and hands the results to
 * newInstance, which runs the constructor. create and the public constructor do the same thing,
 * and neither checks for null providers.
 */
package uk.co.valroro.feature.archive.data;

import android.app.Application;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.lib.network.RedirectHeadRequest;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveItemDownloader_Factory implements Factory<ArchiveItemDownloader> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ArchiveItemDownloader_Factory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArchiveItemDownloader get() {
    // Providers are read in constructor order on every call, so two get() calls yield two
    // downloaders. Whether those share the same account repository or Retrofit depends only on
    // what each provider returns.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), redirectHeadRequestProvider.get(), gsonBuilderProvider.get(), retrofitProvider.get());
  }

  public static ArchiveItemDownloader_Factory create(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<Retrofit> retrofitProvider) {
    return new ArchiveItemDownloader_Factory(applicationProvider, accountRepositoryProvider, redirectHeadRequestProvider, gsonBuilderProvider, retrofitProvider);
  }

  /**
   * Parameter order must stay in step with ArchiveItemDownloader's constructor, since get() passes
   * its arguments by position.
   */
  public static ArchiveItemDownloader newInstance(Application application,
      AccountRepository accountRepository, RedirectHeadRequest redirectHeadRequest,
      GsonBuilder gsonBuilder, Retrofit retrofit) {
    return new ArchiveItemDownloader(application, accountRepository, redirectHeadRequest, gsonBuilder, retrofit);
  }
}
