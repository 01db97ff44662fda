/*
 * Builds IsPremiumAppImpl from two collaborators. get() reads bundledConfigurationProvider, then
 * configurationProvider, casts each value, and passes them in that order to newIsPremiumAppImpl,
 * which calls the constructor. Nothing is cached, so each call produces a new object.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsPremiumAppImpl_Factory implements Factory<IsPremiumAppImpl> {
  public Provider bundledConfigurationProvider;

  public Provider configurationProvider;

  @Override
  public IsPremiumAppImpl get() {
    // The argument order follows the constructor, with the bundled configuration first and then
    // GetConfiguration. Both providers must be assigned before this runs, or the get() calls throw
    // NullPointerException.
    return newIsPremiumAppImpl((GetBundledConfiguration) bundledConfigurationProvider.get(),
        (GetConfiguration) configurationProvider.get());
  }

  /**
   * Proxies {@link IsPremiumAppImpl#IsPremiumAppImpl(GetBundledConfiguration, GetConfiguration)}.
   */
  public static IsPremiumAppImpl newIsPremiumAppImpl(
      GetBundledConfiguration bundledConfiguration, GetConfiguration configuration) {
    return new IsPremiumAppImpl(bundledConfiguration, configuration);
  }
}
