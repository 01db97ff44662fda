/*
 * Creates Installation objects for Dagger from an Application supplied through
 * applicationProvider.
 */
package uk.co.valroro.application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Installation_Factory implements Factory<Installation> {
  /**
   * Must be set before get is called; if it is still null, get throws a NullPointerException.
   */
  public Provider<Application> applicationProvider;

  @Override
  public Installation get() {
    return newInstance(applicationProvider.get());
  }

  public static Installation newInstance(Application application) {
    return new Installation(application);
  }
}
