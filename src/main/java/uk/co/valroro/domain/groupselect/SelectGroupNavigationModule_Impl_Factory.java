/*
 * Builds SelectGroupNavigationModule.Impl around a Fragment that it takes from a provider.
 */
package uk.co.valroro.domain.groupselect;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectGroupNavigationModule_Impl_Factory implements Factory<SelectGroupNavigationModule.Impl> {
  public Provider fragmentProvider;

  @Override
  public SelectGroupNavigationModule.Impl get() {
    // The provider is raw, so its result is cast to Fragment; any other type throws
    // ClassCastException here.
    return newInstance((Fragment) fragmentProvider.get());
  }

  /**
   * Direct path for callers that already hold the fragment and need no provider.
   */
  public static SelectGroupNavigationModule.Impl newInstance(Fragment fragment) {
    return new SelectGroupNavigationModule.Impl(fragment);
  }
}
