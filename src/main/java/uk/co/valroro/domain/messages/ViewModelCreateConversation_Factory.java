/*
 * Builds a ViewModelCreateConversation from a conversations repository. get reads the single
 * provider and forwards the value to the static newInstance, which only calls the constructor.
 */
package uk.co.valroro.domain.messages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelCreateConversation_Factory implements Factory<ViewModelCreateConversation> {
  public Provider<ConversationsRepository> repositoryProvider;

  @Override
  public ViewModelCreateConversation get() {
    // A fresh get on the provider happens per call; whether the repository is shared depends on
    // its binding.
    return newInstance(repositoryProvider.get());
  }

  public static ViewModelCreateConversation newInstance(ConversationsRepository repository) {
    return new ViewModelCreateConversation(repository);
  }
}
