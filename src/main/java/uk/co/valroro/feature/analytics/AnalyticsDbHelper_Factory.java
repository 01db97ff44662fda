/*
 * Creates an AnalyticsDbHelper from the Application, which get() reads from contextProvider and
 * passes in as the helper's context.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsDbHelper_Factory implements Factory<AnalyticsDbHelper> {
  private Provider<Application> contextProvider;

  @Override
  public AnalyticsDbHelper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call constructs a new helper; nothing here caches it.
   */
  public static AnalyticsDbHelper newInstance(Application context) {
    return new AnalyticsDbHelper(context);
  }
}
