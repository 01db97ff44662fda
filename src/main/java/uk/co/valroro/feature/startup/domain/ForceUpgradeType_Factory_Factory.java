/*
 * Dagger factory that builds a ForceUpgradeType.Factory from a SemanticVersion.Factory and a
 * ConfigurationService. Each is obtained from its provider when get() runs and passed in that
 * order to the nested class constructor.
 */
package uk.co.valroro.feature.startup.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.service.config.ConfigurationService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForceUpgradeType_Factory_Factory implements Factory<ForceUpgradeType.Factory> {
  /**
   * Both providers must be set before get() is called. A fresh ForceUpgradeType.Factory is
   * returned on each call.
   */
  public Provider<SemanticVersion.Factory> semanticVersionFactoryProvider;

  public Provider<ConfigurationService> configurationServiceProvider;

  @Override
  public ForceUpgradeType.Factory get() {
    return newInstance(semanticVersionFactoryProvider.get(), configurationServiceProvider.get());
  }

  public static ForceUpgradeType.Factory newInstance(
      SemanticVersion.Factory semanticVersionFactory,
      ConfigurationService configurationService) {
    return new ForceUpgradeType.Factory(semanticVersionFactory, configurationService);
  }
}
