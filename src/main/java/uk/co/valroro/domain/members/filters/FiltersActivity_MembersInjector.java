/*
 * Fills FiltersActivity's filtersDataSource field: injectMembers takes one FiltersDataSource from
 * dataSourceProvider and assigns it through the static injectFiltersDataSource, which writes the
 * field directly with no null check.
 */
package uk.co.valroro.domain.members.filters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  public Provider<FiltersDataSource> dataSourceProvider;

  @Override
  public void injectMembers(FiltersActivity instance) {
    injectFiltersDataSource(instance, dataSourceProvider.get());
  }

  public static void injectFiltersDataSource(FiltersActivity instance, FiltersDataSource dataSource) {
    instance.filtersDataSource = dataSource;
  }
}
