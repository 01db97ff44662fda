/*
 * Dagger factory that builds a new DiscipleEventBus on every get(), since its constructor takes no
 * arguments. create() always hands back the one factory instance kept in the nested holder class.
 */
package uk.co.valroro.disciple.core.kernel.eventbus;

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
public final class DiscipleEventBus_Factory implements Factory<DiscipleEventBus> {
  @Override
  public DiscipleEventBus get() {
    return newInstance();
  }

  public static DiscipleEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscipleEventBus newInstance() {
    return new DiscipleEventBus();
  }

  // INSTANCE is built by the JVM's class initialization the first time create() reads it.
  public static final class InstanceHolder {
    private static final DiscipleEventBus_Factory INSTANCE = new DiscipleEventBus_Factory();

    private InstanceHolder() {}
  }
}
