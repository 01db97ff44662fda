/*
 * Provides RestartCourse objects. Their only dependency is a Retrofit client, read from the
 * Provider on each call to get() and passed to the constructor through newInstance.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestartCourse_Factory implements Factory<RestartCourse> {
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Nothing is cached, so every call returns a distinct RestartCourse.
     */
    @Override // javax.inject.Provider
    public RestartCourse get() {
        return newInstance(this.retrofitProvider.get());
    }

    public RestartCourse_Factory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static RestartCourse_Factory create(Provider<Retrofit> provider) {
        return new RestartCourse_Factory(provider);
    }

    public static RestartCourse newInstance(Retrofit retrofit) {
        return new RestartCourse(retrofit);
    }
}
