/*
 * Supplies Base64Encoder objects through Dagger's Factory interface. The encoder takes no
 * constructor arguments, so get() and the static newInstance() each build a new one, and
 * InstanceHolder keeps one shared factory.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Base64Encoder_Factory implements Factory<Base64Encoder> {
  @Override
  public Base64Encoder get() {
    return newInstance();
  }

  public static Base64Encoder newInstance() {
    return new Base64Encoder();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this only when InstanceHolder is first used. The factory holds no state, so
     * one instance serves every caller.
     */
    public static final Base64Encoder_Factory INSTANCE = new Base64Encoder_Factory();
  }
}
