/*
 * Supplies Gson to the dependency graph. Each get() takes a builder from gsonBuilderProvider and
 * passes it to the module's createGson. The static provideGson does the same for callers that
 * already hold the module and a builder.
 */
package uk.co.valroro.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Factory for ApiModule.createGson(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public ApiModule_ProvideGsonFactory(ApiModule module, Provider<GsonBuilder> gsonBuilderProvider) {
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public Gson get() {
    // The builder provider is asked on every call, so each Gson starts from whatever builder it
    // hands out.
    return provideGson(module, gsonBuilderProvider.get());
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module, Provider<GsonBuilder> gsonBuilderProvider) {
    return new ApiModule_ProvideGsonFactory(module, gsonBuilderProvider);
  }

  public static Gson provideGson(ApiModule instance, GsonBuilder gsonBuilder) {
    // A null from createGson throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createGson(gsonBuilder));
  }
}
