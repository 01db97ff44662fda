/*
 * Dagger factory with no dependencies: both get() and newInstance() return a new SessionObserver
 * on every call, so callers receive separate objects.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionObserver_Factory implements Factory<SessionObserver> {
  @Override
  public SessionObserver get() {
    return newInstance();
  }

  public static SessionObserver newInstance() {
    return new SessionObserver();
  }

  /**
   * The JVM initialises this holder lazily, on first access to INSTANCE.
   */
  public static final class InstanceHolder {
    public static final SessionObserver_Factory INSTANCE = new SessionObserver_Factory();
  }
}
