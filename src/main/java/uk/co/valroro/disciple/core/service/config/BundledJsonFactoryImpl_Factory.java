/*
 * Supplies BundledJsonFactoryImpl objects to Dagger. get() reads an Application and a Gson from
 * the two providers given to the constructor and passes them through newInstance to the
 * BundledJsonFactoryImpl constructor. create is a static shorthand for building this factory.
 */
package uk.co.valroro.disciple.core.service.config;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BundledJsonFactoryImpl_Factory implements Factory<BundledJsonFactoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public BundledJsonFactoryImpl_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BundledJsonFactoryImpl get() {
    // Both providers are asked again on every call, and a new object is built each time; whether
    // the Application and Gson are shared depends only on those providers.
    return newInstance(applicationProvider.get(), gsonProvider.get());
  }

  public static BundledJsonFactoryImpl_Factory create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new BundledJsonFactoryImpl_Factory(applicationProvider, gsonProvider);
  }

  public static BundledJsonFactoryImpl newInstance(Application application, Gson gson) {
    return new BundledJsonFactoryImpl(application, gson);
  }
}
