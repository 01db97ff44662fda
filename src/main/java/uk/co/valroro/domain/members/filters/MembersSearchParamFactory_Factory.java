package uk.co.valroro.domain.members.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersSearchParamFactory_Factory implements Factory<MembersSearchParamFactory> {
  @Override
  public MembersSearchParamFactory get() {
    return newInstance();
  }

  public static MembersSearchParamFactory newInstance() {
    return new MembersSearchParamFactory();
  }

  public static final class InstanceHolder {
    public static final MembersSearchParamFactory_Factory INSTANCE = new MembersSearchParamFactory_Factory();
  }
}
