/*
 * Supplies LiveStreamMessageParser objects to Dagger. The parser's constructor takes no arguments,
 * so the factory holds no state; create returns one shared factory from InstanceHolder, while
 * get() and newInstance build a new parser on each call.
 */
package uk.co.valroro.disciple.core.service.messaging.dto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamMessageParser_Factory implements Factory<LiveStreamMessageParser> {
  @Override
  public LiveStreamMessageParser get() {
    return newInstance();
  }

  public static LiveStreamMessageParser_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static LiveStreamMessageParser newInstance() {
    return new LiveStreamMessageParser();
  }

  /**
   * The JVM initializes this class once, on first access, creating INSTANCE without explicit
   * locking.
   */
  public static final class InstanceHolder {
    private static final LiveStreamMessageParser_Factory INSTANCE = new LiveStreamMessageParser_Factory();

    private InstanceHolder() {}

    public static LiveStreamMessageParser_Factory getInstance() {
      return INSTANCE;
    }
  }
}
