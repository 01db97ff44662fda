/*
 * Dagger factory that builds a HepticImpl from the Application its provider supplies, either
 * through get() or directly through the static newInstance.
 */
package uk.co.valroro.heptic;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HepticImpl_Factory implements Factory<HepticImpl> {
  /**
   * Must be assigned before get(), which dereferences it with no null check.
   */
  public Provider<Application> applicationProvider;

  @Override
  public HepticImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static HepticImpl newInstance(Application application) {
    return new HepticImpl(application);
  }
}
