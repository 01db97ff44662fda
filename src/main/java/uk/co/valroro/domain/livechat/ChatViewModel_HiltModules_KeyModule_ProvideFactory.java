/*
 * Exposes the ChatViewModel key string through the Factory interface.
 */
package uk.co.valroro.domain.livechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // The instance method and the static method share one path, so both yield the same key.
    return provideKey();
  }

  public static String provideKey() {
    // The null check cannot fail here, because the module returns a literal string.
    return Preconditions.checkNotNullFromProvides(ChatViewModel_HiltModules.KeyModule.provideKey());
  }

  public static final class InstanceHolder {
    /**
     * A single shared instance, since the factory carries no state.
     */
    public static final ChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
