/*
 * Sets the view model provider on a ChatFragment. The static injectMessagesProvider writes the
 * fragment's viewModelProvider field directly, and injectMembers throws instead of injecting.
 */
package uk.co.valroro.domain.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * The Provider is raw, so nothing here checks what type it yields.
   */
  public static void injectMessagesProvider(ChatFragment instance, Provider vmProvider) {
    instance.viewModelProvider = vmProvider;
  }

  // Injection only goes through the static method above.
  @Override
  public void injectMembers(ChatFragment instance) {
    throw new UnsupportedOperationException();
  }
}
