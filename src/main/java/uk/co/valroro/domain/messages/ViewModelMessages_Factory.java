/*
 * Builds a ViewModelMessages from eight dependencies: the application, the conversations, friend
 * requests, account and push notification repositories, a Retrofit instance, a deep link arguments
 * factory and an ObserveMessagesNotifications. get resolves each provider field once per call and
 * passes the results to the static newInstance, which forwards them unchanged to the constructor.
 * newInstance also lets a caller that already holds all eight values build the view model without
 * providers.
 */
package uk.co.valroro.domain.messages;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.gcm.PushNotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelMessages_Factory implements Factory<ViewModelMessages> {
  public Provider<Application> applicationProvider;

  public Provider<ConversationsRepository> conversationsRepositoryProvider;

  public Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  public Provider<ObserveMessagesNotifications> notificationsProvider;

  @Override
  public ViewModelMessages get() {
    // Arguments go by position, so adding or reordering a constructor parameter means updating
    // this call and newInstance in the same order, or values of matching types could be swapped
    // silently.
    return newInstance(applicationProvider.get(), conversationsRepositoryProvider.get(), friendRequestsRepositoryProvider.get(), accountRepositoryProvider.get(), pushNotificationsRepositoryProvider.get(), retrofitProvider.get(), deepLinkArgumentsFactoryProvider.get(), notificationsProvider.get());
  }

  public static ViewModelMessages newInstance(Application application,
      ConversationsRepository conversationsRepository,
      FriendRequestsRepository friendRequestsRepository, AccountRepository accountRepository,
      PushNotificationsRepository pushRepository, Retrofit retrofit,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory,
      ObserveMessagesNotifications notifications) {
    // newInstance adds no checks, so a null argument reaches the constructor as is.
    return new ViewModelMessages(application, conversationsRepository, friendRequestsRepository, accountRepository, pushRepository, retrofit, deepLinkArgumentsFactory, notifications);
  }
}
