/*
 * Builds InviteFragmentVM from four dependencies, each fetched from its own provider whenever an
 * instance is requested.
 */
package uk.co.valroro.domain.invite;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.network.Network;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InviteFragmentVM_Factory implements Factory<InviteFragmentVM> {
  public Provider applicationProvider;

  public Provider accountRepositoryProvider;

  public Provider analyticsClientProvider;

  public Provider networkProvider;

  @Override
  public InviteFragmentVM get() {
    // All four providers are queried on every get(), in constructor-argument order. Their raw
    // results are cast to the expected types, so a mismatched binding throws ClassCastException
    // here.
    return newInstance((Application) applicationProvider.get(), (AccountRepository) accountRepositoryProvider.get(), (AnalyticsClient) analyticsClientProvider.get(), (Network) networkProvider.get());
  }

  /**
   * Static constructor path for callers that already hold the application, repository, analytics
   * client and network objects.
   */
  public static InviteFragmentVM newInstance(Application application,
      AccountRepository accountRepository, AnalyticsClient analyticsClient, Network network) {
    return new InviteFragmentVM(application, accountRepository, analyticsClient, network);
  }
}
