/*
 * Builds StringProvider objects for Dagger. applicationProvider supplies the application, which
 * newInstance passes to the constructor, so a new provider is built on every get().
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
public final class StringProvider_Factory implements Factory<StringProvider> {
  public Provider<Application> applicationProvider;

  @Override
  public StringProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static StringProvider newInstance(Application application) {
    return new StringProvider(application);
  }
}
