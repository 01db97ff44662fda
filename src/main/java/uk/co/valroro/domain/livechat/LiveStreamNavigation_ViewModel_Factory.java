/*
 * Dagger factory for LiveStreamNavigation.ViewModel. get() takes one Application and one
 * PubNubClient from its providers and hands them to newInstance, which calls the ViewModel
 * constructor.
 */
package uk.co.valroro.domain.livechat;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamNavigation_ViewModel_Factory implements Factory<LiveStreamNavigation.ViewModel> {
  public Provider<Application> applicationProvider;

  public Provider<PubNubClient> clientProvider;

  @Override
  public LiveStreamNavigation.ViewModel get() {
    // Both providers are read on each call, so every get() yields a new ViewModel.
    return newInstance(applicationProvider.get(), clientProvider.get());
  }

  public static LiveStreamNavigation.ViewModel newInstance(Application application,
      PubNubClient client) {
    return new LiveStreamNavigation.ViewModel(application, client);
  }
}
