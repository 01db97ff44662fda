/*
 * Builds FiltersDataSource instances from two raw providers: get() fetches a MembersRepository and
 * a FilterSource.Mapper, casts each, and passes them in that order to the constructor via
 * newInstance. The mapper comes from a chain in which FieldType.Mapper feeds FieldSource.Mapper,
 * which feeds FilterSource.Mapper.
 */
package uk.co.valroro.domain.members.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.members.MembersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FiltersDataSource_Factory implements Factory<FiltersDataSource> {
  public Provider repositoryProvider;

  public Provider mapperProvider;

  @Override
  public FiltersDataSource get() {
    return newInstance((MembersRepository) repositoryProvider.get(), (FilterSource.Mapper) mapperProvider.get());
  }

  public static FiltersDataSource newInstance(MembersRepository repository,
      FilterSource.Mapper mapper) {
    return new FiltersDataSource(repository, mapper);
  }
}
