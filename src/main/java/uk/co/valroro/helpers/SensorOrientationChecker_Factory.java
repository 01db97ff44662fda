/*
 * Builds SensorOrientationChecker objects for Dagger. The application comes from
 * applicationProvider and is passed to the constructor through newInstance, with a new checker
 * created on each get().
 */
package uk.co.valroro.helpers;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SensorOrientationChecker_Factory implements Factory<SensorOrientationChecker> {
  public Provider<Application> applicationProvider;

  @Override
  public SensorOrientationChecker get() {
    return newInstance(applicationProvider.get());
  }

  public static SensorOrientationChecker newInstance(Application application) {
    return new SensorOrientationChecker(application);
  }
}
