/*
 * Assembles ToggleCourseEnrollment from a Retrofit client and a GetCourse. Both are resolved from
 * Providers in get() and passed, in that order, to the constructor via newInstance.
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
public final class ToggleCourseEnrollment_Factory implements Factory<ToggleCourseEnrollment> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * GetCourse is requested through its own Provider. Building a ToggleCourseEnrollment may
     * therefore also build a new GetCourse, with its mapper and billing factory, depending on how
     * that Provider is bound.
     */
    @Override // javax.inject.Provider
    public ToggleCourseEnrollment get() {
        return newInstance(this.retrofitProvider.get(), this.getCourseProvider.get());
    }

    public ToggleCourseEnrollment_Factory(Provider<Retrofit> provider, Provider<GetCourse> provider2) {
        this.retrofitProvider = provider;
        this.getCourseProvider = provider2;
    }

    public static ToggleCourseEnrollment_Factory create(Provider<Retrofit> provider, Provider<GetCourse> provider2) {
        return new ToggleCourseEnrollment_Factory(provider, provider2);
    }

    public static ToggleCourseEnrollment newInstance(Retrofit retrofit, GetCourse getCourse) {
        return new ToggleCourseEnrollment(retrofit, getCourse);
    }
}
