/*
 * Creates DeleteAccountNetwork objects from a GsonBuilder and a Retrofit instance, each taken from
 * its provider field when get() runs.
 */
package uk.co.valroro.feature.settings.account.data;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountNetwork_Factory implements Factory<DeleteAccountNetwork> {
  public Provider<GsonBuilder> gsonBuilderProvider;

  public Provider<Retrofit> retrofitProvider;

  @Override
  public DeleteAccountNetwork get() {
    // Arguments are passed in constructor order, builder first, so swapping the providers would
    // not compile since the types differ.
    return newInstance(gsonBuilderProvider.get(), retrofitProvider.get());
  }

  public static DeleteAccountNetwork newInstance(GsonBuilder gsonBuilder, Retrofit retrofit) {
    return new DeleteAccountNetwork(gsonBuilder, retrofit);
  }
}
