/*
 * Builds ChatViewModel from five dependencies, each taken from its own provider: the pub/sub
 * client, the groups repository, the message converter, Gson and Retrofit.
 */
package uk.co.valroro.domain.livechat;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.domain.livechat.data.ChatMessageConverter;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  public Provider clientProvider;

  public Provider repositoryProvider;

  public Provider converterProvider;

  public Provider gsonProvider;

  public Provider retrofitProvider;

  @Override
  public ChatViewModel get() {
    // Every get() queries all five providers, in constructor order, and casts each raw result. A
    // mismatched binding throws ClassCastException before the view model is built.
    return newInstance((PubNubClient) clientProvider.get(), (GroupsRepository) repositoryProvider.get(), (ChatMessageConverter) converterProvider.get(), (Gson) gsonProvider.get(), (Retrofit) retrofitProvider.get());
  }

  /**
   * Static path for callers that already have all five dependencies and need no providers.
   */
  public static ChatViewModel newInstance(PubNubClient client, GroupsRepository repository,
      ChatMessageConverter converter, Gson gson, Retrofit retrofit) {
    return new ChatViewModel(client, repository, converter, gson, retrofit);
  }
}
