/*
 * Supplies the version name string. get() passes the assigned module to the static
 * provideVersionName, which calls the module's own provideVersionName and fails through
 * Preconditions.checkNotNullFromProvides if that returns null.
 */
package uk.co.valroro.lib.version;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VersionNameModule_ProvideVersionNameFactory implements Factory<String> {
  public VersionNameModule module;

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static String provideVersionName(VersionNameModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
