/*
 * Dagger factory for DeepLinkArgumentsFactory, which takes no dependencies. One shared factory
 * instance serves every create call, while each get still builds a new DeepLinkArgumentsFactory.
 */
package uk.co.valroro.disciple.core.deeplink;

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
public final class DeepLinkArgumentsFactory_Factory implements Factory<DeepLinkArgumentsFactory> {
  @Override
  public DeepLinkArgumentsFactory get() {
    return newInstance();
  }

  public static DeepLinkArgumentsFactory_Factory create() {
    return InstanceHolder.instance();
  }

  public static DeepLinkArgumentsFactory newInstance() {
    return new DeepLinkArgumentsFactory();
  }

  // Holder idiom: the shared factory is created when this class is first initialised, on the first
  // create call, and JVM class initialisation makes that creation thread-safe.
  public static final class InstanceHolder {
    private static final DeepLinkArgumentsFactory_Factory INSTANCE = new DeepLinkArgumentsFactory_Factory();

    private InstanceHolder() {
    }

    public static DeepLinkArgumentsFactory_Factory instance() {
      return INSTANCE;
    }
  }
}
