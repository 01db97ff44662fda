/*
 * Supplies ChatMessageConverter objects to Dagger through a factory that holds no state. Each
 * get() call builds a new converter through newInstance(), and create() returns the one shared
 * factory kept in InstanceHolder.
 */
package uk.co.valroro.domain.livechat.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatMessageConverter_Factory implements Factory<ChatMessageConverter> {
  @Override
  public ChatMessageConverter get() {
    return newInstance();
  }

  public static ChatMessageConverter_Factory create() {
    return InstanceHolder.instance();
  }

  public static ChatMessageConverter newInstance() {
    return new ChatMessageConverter();
  }

  /**
   * Keeps a single factory that is built when this holder class is first loaded, so create()
   * returns the same object on every call without any locking.
   */
  public static final class InstanceHolder {
    private static final ChatMessageConverter_Factory INSTANCE = new ChatMessageConverter_Factory();

    private InstanceHolder() {
    }

    public static ChatMessageConverter_Factory instance() {
      return INSTANCE;
    }
  }
}
