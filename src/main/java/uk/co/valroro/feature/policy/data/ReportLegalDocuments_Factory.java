/*
 * Dagger factory for ReportLegalDocuments. get() reads the Retrofit instance and the
 * GetConfiguration use case from their providers. It hands them to newInstance, which calls the
 * constructor with them in that order.
 */
package uk.co.valroro.feature.policy.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReportLegalDocuments_Factory implements Factory<ReportLegalDocuments> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<GetConfiguration> configurationProvider;

  @Override
  public ReportLegalDocuments get() {
    // Both providers are asked again on every call, so each get() builds a new
    // ReportLegalDocuments.
    return newInstance(retrofitProvider.get(), configurationProvider.get());
  }

  public static ReportLegalDocuments newInstance(Retrofit retrofit,
      GetConfiguration getConfiguration) {
    return new ReportLegalDocuments(retrofit, getConfiguration);
  }
}
