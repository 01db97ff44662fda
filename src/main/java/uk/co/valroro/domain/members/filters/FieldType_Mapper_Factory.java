/*
 * Supplies FieldType.Mapper instances, which need no dependencies, so get() just delegates to
 * newInstance, and InstanceHolder.INSTANCE keeps one shared factory, created when the holder class
 * is first used.
 */
package uk.co.valroro.domain.members.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FieldType_Mapper_Factory implements Factory<FieldType.Mapper> {
  @Override
  public FieldType.Mapper get() {
    return newInstance();
  }

  public static FieldType.Mapper newInstance() {
    return new FieldType.Mapper();
  }

  public static final class InstanceHolder {
    public static final FieldType_Mapper_Factory INSTANCE = new FieldType_Mapper_Factory();
  }
}
