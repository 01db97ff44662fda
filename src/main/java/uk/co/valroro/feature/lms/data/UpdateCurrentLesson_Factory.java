/*
 * Provides UpdateCurrentLesson objects, which need only a Retrofit client. get() reads the client
 * from the Provider and passes it to the constructor through newInstance.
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
public final class UpdateCurrentLesson_Factory implements Factory<UpdateCurrentLesson> {
    private final Provider<Retrofit> retrofitProvider;

    /**
     * The Provider is consulted on every call rather than at construction. A new
     * UpdateCurrentLesson is built each time, and any failure to supply Retrofit surfaces here.
     */
    @Override // javax.inject.Provider
    public UpdateCurrentLesson get() {
        return newInstance(this.retrofitProvider.get());
    }

    public UpdateCurrentLesson_Factory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static UpdateCurrentLesson_Factory create(Provider<Retrofit> provider) {
        return new UpdateCurrentLesson_Factory(provider);
    }

    public static UpdateCurrentLesson newInstance(Retrofit retrofit) {
        return new UpdateCurrentLesson(retrofit);
    }
}
