/*
 * Dagger factory that wraps an injected String in a new SemanticVersion.Factory each time get() is
 * called.
 */
package uk.co.valroro.feature.startup.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SemanticVersion_Factory_Factory implements Factory<SemanticVersion.Factory> {
  /**
   * Provider of an unqualified String. get() dereferences it, so it must be assigned first.
   */
  public Provider<String> stringProvider;

  @Override
  public SemanticVersion.Factory get() {
    return newInstance(stringProvider.get());
  }

  public static SemanticVersion.Factory newInstance(String string) {
    return new SemanticVersion.Factory(string);
  }
}
