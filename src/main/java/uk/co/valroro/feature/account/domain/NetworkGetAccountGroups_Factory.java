/*
 * Builds a NetworkGetAccountGroups from a Retrofit and a GroupConverter. get() reads one of each
 * from the two provider fields and hands them to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.groups.GroupConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkGetAccountGroups_Factory implements Factory<NetworkGetAccountGroups> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<GroupConverter> converterProvider;

  @Override
  public NetworkGetAccountGroups get() {
    // Each call constructs a new object. Retrofit is read first, then the converter, and both
    // providers must be assigned before this runs.
    return newInstance(retrofitProvider.get(), converterProvider.get());
  }

  public static NetworkGetAccountGroups newInstance(Retrofit retrofit, GroupConverter converter) {
    return new NetworkGetAccountGroups(retrofit, converter);
  }
}
