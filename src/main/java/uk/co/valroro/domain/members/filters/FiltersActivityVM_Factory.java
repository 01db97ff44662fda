/*
 * Builds FiltersActivityVM view models: get() obtains a FiltersDataSource from sourceProvider,
 * casts it, and passes it to newInstance, which calls the view model's constructor with it.
 */
package uk.co.valroro.domain.members.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiltersActivityVM_Factory implements Factory<FiltersActivityVM> {
  public Provider sourceProvider;

  @Override
  public FiltersActivityVM get() {
    return newInstance((FiltersDataSource) sourceProvider.get());
  }

  public static FiltersActivityVM newInstance(FiltersDataSource source) {
    return new FiltersActivityVM(source);
  }
}
