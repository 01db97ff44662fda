/*
 * Builds a GetBundledConfigurationImpl for Dagger. get() takes an Application from
 * applicationProvider, casts it, and passes it to the static newGetBundledConfigurationImpl, which
 * calls the constructor. Nothing is kept, so each get() call yields a fresh object.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetBundledConfigurationImpl_Factory implements Factory<GetBundledConfigurationImpl> {
  // Must be assigned before get() runs. The field is a raw Provider, so the Application type is
  // checked only by the cast in get().
  public Provider applicationProvider;

  @Override
  public GetBundledConfigurationImpl get() {
    return newGetBundledConfigurationImpl((Application) applicationProvider.get());
  }

  /**
   * Proxies {@link GetBundledConfigurationImpl#GetBundledConfigurationImpl(Application)}.
   */
  public static GetBundledConfigurationImpl newGetBundledConfigurationImpl(Application application) {
    return new GetBundledConfigurationImpl(application);
  }
}
