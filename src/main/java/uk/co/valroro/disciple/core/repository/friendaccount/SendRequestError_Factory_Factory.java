/*
 * Builds SendRequestError.Factory objects, which need no dependencies, so this factory holds no
 * providers and one shared copy of it is enough. create() returns that copy from InstanceHolder,
 * while get() still returns a new SendRequestError.Factory on each call.
 */
package uk.co.valroro.disciple.core.repository.friendaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendRequestError_Factory_Factory implements Factory<SendRequestError.Factory> {
  @Override
  public SendRequestError.Factory get() {
    return newInstance();
  }

  public static SendRequestError_Factory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SendRequestError.Factory newInstance() {
    return new SendRequestError.Factory();
  }

  /**
   * The JVM initializes this nested class on first use, so INSTANCE is created lazily and only
   * once, and class initialization guards against concurrent first access.
   */
  public static final class InstanceHolder {
    private static final SendRequestError_Factory_Factory INSTANCE = new SendRequestError_Factory_Factory();

    private InstanceHolder() {}

    public static SendRequestError_Factory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
