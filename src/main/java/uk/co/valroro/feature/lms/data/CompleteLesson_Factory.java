/*
 * Supplies CompleteLesson objects: get() pulls a Retrofit client and a GetLesson from the two
 * providers held since construction and hands them to newInstance, which calls the CompleteLesson
 * constructor directly.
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
public final class CompleteLesson_Factory implements Factory<CompleteLesson> {
    private final Provider<GetLesson> getLessonProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Each call asks both providers again and builds a new CompleteLesson, so nothing is cached.
     * Retrofit is passed first to match the constructor, not the order in which the fields are
     * declared.
     */
    @Override // javax.inject.Provider
    public CompleteLesson get() {
        return newInstance(this.retrofitProvider.get(), this.getLessonProvider.get());
    }

    public CompleteLesson_Factory(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        this.retrofitProvider = provider;
        this.getLessonProvider = provider2;
    }

    public static CompleteLesson_Factory create(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        return new CompleteLesson_Factory(provider, provider2);
    }

    public static CompleteLesson newInstance(Retrofit retrofit, GetLesson getLesson) {
        return new CompleteLesson(retrofit, getLesson);
    }
}
