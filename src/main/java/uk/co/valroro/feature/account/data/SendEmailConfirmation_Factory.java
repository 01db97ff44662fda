/*
 * Creates SendEmailConfirmation from a Retrofit instance, taking a new value from the provider and
 * building a new object on each get call.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendEmailConfirmation_Factory implements Factory<SendEmailConfirmation> {
  public Provider<Retrofit> retrofitProvider;

  @Override
  public SendEmailConfirmation get() {
    return newInstance(retrofitProvider.get());
  }

  public static SendEmailConfirmation newInstance(Retrofit retrofit) {
    return new SendEmailConfirmation(retrofit);
  }
}
