/*
 * Dagger factory for LiveStreamViewModel. get() resolves ten providers, from the saved-state
 * handle through the live-stream status observer. It passes their values, in constructor order, to
 * newInstance, which constructs the ViewModel directly.
 */
package uk.co.valroro.domain.livechat;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.domain.livechat.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.domain.livechat.domain.FetchLiveStreamUrl;
import uk.co.valroro.domain.livechat.domain.ObserveLiveStreamStatus;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamViewModel_Factory implements Factory<LiveStreamViewModel> {
  /**
   * Supplies the SavedStateHandle for this ViewModel instance.
   */
  public Provider<SavedStateHandle> handleProvider;

  public Provider<Application> applicationProvider;

  public Provider<AppRepository> repositoryProvider;

  public Provider<GetLiveStreamRequiredSubscription> subscriptionProvider;

  public Provider<BroadcastPlayerFactory> factoryProvider;

  public Provider<PlayerDimensions> dimensionsProvider;

  public Provider<RestoreOwnedSubscriptions> subscriptionsProvider;

  public Provider<FetchLiveStreamUrl> urlProvider;

  public Provider<GroupsRepository> groupsProvider;

  public Provider<ObserveLiveStreamStatus> statusProvider;

  @Override
  public LiveStreamViewModel get() {
    // The argument order must match newInstance's parameter list; several of these types are
    // unrelated, so a mix-up between two of the same type would compile unnoticed.
    return newInstance(handleProvider.get(), applicationProvider.get(), repositoryProvider.get(), subscriptionProvider.get(), factoryProvider.get(), dimensionsProvider.get(), subscriptionsProvider.get(), urlProvider.get(), groupsProvider.get(), statusProvider.get());
  }

  /**
   * Can be called with plain values instead of providers; it forwards all ten unchanged to the
   * constructor.
   */
  public static LiveStreamViewModel newInstance(SavedStateHandle handle, Application application,
      AppRepository repository, GetLiveStreamRequiredSubscription subscription,
      BroadcastPlayerFactory factory, PlayerDimensions dimensions,
      RestoreOwnedSubscriptions subscriptions, FetchLiveStreamUrl url, GroupsRepository groups,
      ObserveLiveStreamStatus status) {
    return new LiveStreamViewModel(handle, application, repository, subscription, factory, dimensions, subscriptions, url, groups, status);
  }
}
