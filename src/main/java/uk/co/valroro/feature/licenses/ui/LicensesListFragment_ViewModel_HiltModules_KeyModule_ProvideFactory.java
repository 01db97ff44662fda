/*
 * Supplies the ViewModel key string: get and the static provideKey both call KeyModule.provideKey
 * and pass the result through checkNotNullFromProvides, which throws if it is null. InstanceHolder
 * keeps one shared factory instance.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return (String) Preconditions.checkNotNullFromProvides(LicensesListFragment_ViewModel_HiltModules.KeyModule.provideKey());
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialized only when INSTANCE is first read, and the JVM runs that
     * initialization once, so every caller gets the same factory.
     */
    public static final LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
