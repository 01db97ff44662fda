/*
 * Sets the view model provider on a ConversationCreateFragment. The static
 * injectConversationCreateProvider assigns the fragment's viewModelProvider field directly, and
 * the interface's injectMembers throws instead of injecting.
 */
package uk.co.valroro.domain.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConversationCreateFragment_MembersInjector implements MembersInjector<ConversationCreateFragment> {
  /**
   * The raw Provider type means nothing here checks what it yields.
   */
  public static void injectConversationCreateProvider(ConversationCreateFragment instance, Provider vmProvider) {
    instance.viewModelProvider = vmProvider;
  }

  // Injection only goes through the static method above.
  @Override
  public void injectMembers(ConversationCreateFragment instance) {
    throw new UnsupportedOperationException();
  }
}
