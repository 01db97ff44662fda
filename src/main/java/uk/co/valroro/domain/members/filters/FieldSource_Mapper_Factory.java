/*
 * Builds FieldSource.Mapper instances for injection: get() takes a FieldType.Mapper from
 * mapperProvider, casts it, and passes it to newInstance, which wraps it in a new
 * FieldSource.Mapper.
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
public final class FieldSource_Mapper_Factory implements Factory<FieldSource.Mapper> {
  public Provider mapperProvider;

  @Override
  public FieldSource.Mapper get() {
    return newInstance((FieldType.Mapper) mapperProvider.get());
  }

  public static FieldSource.Mapper newInstance(FieldType.Mapper mapper) {
    return new FieldSource.Mapper(mapper);
  }
}
