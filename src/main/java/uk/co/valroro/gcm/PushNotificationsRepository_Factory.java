/*
 * Dagger factory for PushNotificationsRepository, whose constructor takes no arguments. Each get()
 * returns a new repository; any sharing must come from the scope that uses this factory.
 */
package uk.co.valroro.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationsRepository_Factory implements Factory<PushNotificationsRepository> {
  @Override
  public PushNotificationsRepository get() {
    return newInstance();
  }

  public static PushNotificationsRepository newInstance() {
    return new PushNotificationsRepository();
  }

  // The factory has no state, so the single INSTANCE here is reused.
  public static final class InstanceHolder {
    @SuppressWarnings("unchecked")
    public static final PushNotificationsRepository_Factory INSTANCE = new PushNotificationsRepository_Factory();
  }
}
