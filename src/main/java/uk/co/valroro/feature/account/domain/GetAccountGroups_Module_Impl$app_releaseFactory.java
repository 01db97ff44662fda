/*
 * Supplies a GetAccountGroups: get() takes a NetworkGetAccountGroups from groupsProvider and
 * passes it, with the module, to impl, which returns whatever the module's provideGetAccountGroups
 * builds. Both fields must be set before get() runs.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAccountGroups_Module_Impl$app_releaseFactory implements Factory<GetAccountGroups> {
  public GetAccountGroups.Module module;

  public Provider<NetworkGetAccountGroups> groupsProvider;

  @Override
  public GetAccountGroups get() {
    return impl(module, groupsProvider.get());
  }

  public static GetAccountGroups impl(GetAccountGroups.Module instance,
      NetworkGetAccountGroups groups) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAccountGroups(groups));
  }
}
