/*
 * Builds FilterSource.Mapper instances: get() takes a FieldSource.Mapper from mapperProvider,
 * casts it, and passes it to newInstance, which constructs the mapper around it.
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
public final class FilterSource_Mapper_Factory implements Factory<FilterSource.Mapper> {
  /**
   * Raw Provider, so get() must cast its result; any value that is not a FieldSource.Mapper fails
   * there with ClassCastException.
   */
  public Provider mapperProvider;

  @Override
  public FilterSource.Mapper get() {
    return newInstance((FieldSource.Mapper) mapperProvider.get());
  }

  public static FilterSource.Mapper newInstance(FieldSource.Mapper mapper) {
    return new FilterSource.Mapper(mapper);
  }
}
