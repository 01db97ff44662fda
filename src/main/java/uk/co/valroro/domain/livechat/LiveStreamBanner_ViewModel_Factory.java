/*
 * Dagger factory for LiveStreamBanner.ViewModel: get() resolves the application, account-groups
 * and live-stream-status providers and passes them, in constructor order, to newInstance, which
 * builds the ViewModel.
 */
package uk.co.valroro.domain.livechat;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.livechat.domain.ObserveLiveStreamStatus;
import uk.co.valroro.feature.account.domain.GetAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamBanner_ViewModel_Factory implements Factory<LiveStreamBanner.ViewModel> {
  public Provider<Application> applicationProvider;

  public Provider<GetAccountGroups> groupsProvider;

  public Provider<ObserveLiveStreamStatus> statusProvider;

  @Override
  public LiveStreamBanner.ViewModel get() {
    // Every call resolves each provider again and returns a new ViewModel; nothing is cached.
    return newInstance(applicationProvider.get(), groupsProvider.get(), statusProvider.get());
  }

  /**
   * Takes ready-made values, so it can build the ViewModel without any providers.
   */
  public static LiveStreamBanner.ViewModel newInstance(Application application,
      GetAccountGroups groups, ObserveLiveStreamStatus status) {
    return new LiveStreamBanner.ViewModel(application, groups, status);
  }
}
