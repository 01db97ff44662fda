/*
 * Builds a new Network on each get(), passing it the Application from applicationProvider, which
 * must be assigned first because the constructor leaves it unset. newInstance serves callers that
 * already hold the Application.
 */
package uk.co.valroro.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Network_Factory implements Factory<Network> {
  public Provider<Application> applicationProvider;

  public Network_Factory() {
  }

  @Override
  public Network get() {
    return newInstance(applicationProvider.get());
  }

  public static Network newInstance(Application application) {
    return new Network(application);
  }
}
