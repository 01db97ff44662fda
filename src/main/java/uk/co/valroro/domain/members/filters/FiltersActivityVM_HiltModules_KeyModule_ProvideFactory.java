package uk.co.valroro.domain.members.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiltersActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The key is passed through Preconditions.checkNotNullFromProvides before being returned, so this is where a null key
    // would be rejected.
    return Preconditions.checkNotNullFromProvides(FiltersActivityVM_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FiltersActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FiltersActivityVM_HiltModules_KeyModule_ProvideFactory();
  }
}
