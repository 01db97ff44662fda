package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

/**
 * Factory for GetConfiguration that routes through the module's provider method, so whatever
 * ConfigurationModule returns is what callers get, not the network implementation directly.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationModule_Impl$configuration_releaseFactory implements Factory<GetConfiguration> {
  public ConfigurationModule module;

  public Provider networkGetConfigurationProvider;

  @Override
  public GetConfiguration get() {
    // The provider is raw, so the cast fails at runtime if it is bound to anything but
    // NetworkGetConfiguration.
    return impl(module, (NetworkGetConfiguration) networkGetConfigurationProvider.get());
  }

  /**
   * Proxies {@link ConfigurationModule#impl(NetworkGetConfiguration)}.
   */
  public static GetConfiguration impl(ConfigurationModule instance,
      NetworkGetConfiguration impl) {
    // Preconditions.checkNotNullFromProvides wraps the module result, so a null from impl is handled
    // there before the cast rather than reaching callers.
    return (GetConfiguration) Preconditions.checkNotNullFromProvides(instance.impl(impl));
  }
}
