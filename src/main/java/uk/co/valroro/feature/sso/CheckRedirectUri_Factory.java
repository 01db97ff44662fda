/*
 * Dagger factory that constructs a new CheckRedirectUri around the Application taken from its
 * provider on each get() call.
 */
package uk.co.valroro.feature.sso;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckRedirectUri_Factory implements Factory<CheckRedirectUri> {
  /**
   * This field stays null until it is set from outside, so get() throws NullPointerException if it
   * is unset.
   */
  public Provider<Application> applicationProvider;

  @Override
  public CheckRedirectUri get() {
    return newInstance(applicationProvider.get());
  }

  public static CheckRedirectUri newInstance(Application application) {
    return new CheckRedirectUri(application);
  }
}
